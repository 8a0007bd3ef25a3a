/*
 * Checks the profile picker SelecionaPerfilPreference and the settings screen ConfigPreference
 * through the default preferences they share. A profile is stored under perfilN_nome,
 * perfilN_cod_ugb, perfilN_cod_coord and perfilN_url, with the count in perfil_c. profile writes
 * one profile and sets the count just past it, so profiles must be written from index 0 upward.
 * Tests call the preferences' click and change listeners directly and read what an activity
 * started from its shadow.
 */
package br.com.selvotor.sig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void profile(int i, String name, String ugb, String coord, String url) {
        // perfil_c becomes i + 1, so writing index 1 before index 0 would leave the count at 1.
        prefs.edit().putString("perfil" + i + "_nome", name).putString("perfil" + i + "_cod_ugb", ugb)
                .putString("perfil" + i + "_cod_coord", coord).putString("perfil" + i + "_url", url).putInt("perfil_c", i + 1).commit();
    }

    private static void click(Preference preference) {
        // This calls the listener directly, bypassing the preference's own click handling; a
        // missing listener throws NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private static boolean change(Preference preference, Object value) {
        // Returns the listener's verdict, which is true when the value is accepted.
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    private static String started(android.app.Activity activity) {
        // Throws NullPointerException if the activity started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutProfilesTheMainScreenOpensAndThePickerCloses() {
        SelecionaPerfilPreference picker = Robolectric.buildActivity(SelecionaPerfilPreference.class).setup().get();
        // With no profiles, the picker goes straight to the main screen and finishes.
        assertEquals(MainActivity.class.getName(), started(picker));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aCompleteProfileIsCopiedAndOpensTheMainScreenAnIncompleteOneAlerts() {
        profile(0, "Casa", "1", "10", "http://localhost:8080/");
        // Profile 1 lacks the UGB code and the URL.
        profile(1, "Vazio", "", "10", "");
        SelecionaPerfilPreference picker = Robolectric.buildActivity(SelecionaPerfilPreference.class).setup().get();
        PreferenceScreen screen = picker.getPreferenceScreen();
        // Entry 0 of the screen is the start-with-last-settings item, and entry 1 is the category
        // of profiles in stored order.
        assertEquals("Iniciar com última configuração salva", screen.getPreference(0).getTitle());
        PreferenceCategory list = (PreferenceCategory) screen.getPreference(1);
        assertEquals("Vazio", list.getPreference(1).getTitle());

        click(list.getPreference(1));
        // An incomplete profile shows an alert, starts nothing and copies nothing into the live
        // settings.
        assertEquals("Esse perfil não tem todos parâmetros definido!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(prefs.contains("cod_ugb"));

        click(list.getPreference(0));
        // A complete profile's codes and URL are copied into cod_ugb, cod_coord and url, and then
        // the main screen starts.
        assertEquals("1|10|http://localhost:8080/", prefs.getString("cod_ugb", "") + "|" + prefs.getString("cod_coord", "") + "|" + prefs.getString("url", ""));
        assertEquals(MainActivity.class.getName(), started(picker));
    }

    @Test
    public void theListIsRebuiltOnResumeWhenTheProfileCountChanged() {
        profile(0, "Casa", "1", "10", "u");
        ActivityController<SelecionaPerfilPreference> controller = Robolectric.buildActivity(SelecionaPerfilPreference.class).setup();
        profile(1, "Obra", "2", "20", "u");
        // The second profile is added while the picker is open. On resume the picker sees perfil_c
        // changed and rebuilds the category.
        controller.pause().resume();
        PreferenceCategory list = (PreferenceCategory) controller.get().getPreferenceScreen().getPreference(1);
        assertEquals(2, list.getPreferenceCount());
        assertEquals("Obra", list.getPreference(1).getTitle());
    }

    @Test
    public void aProfileIsAddedByNameAndANameInUseIsRefused() {
        ConfigPreference config = Robolectric.buildActivity(ConfigPreference.class).setup().get();
        Preference add = config.findPreference("adic_perfil");
        // Adding a name stores it as profile 0, raises perfil_c to 1 and puts an entry with that
        // title at screen index 2.
        assertTrue(change(add, "Casa"));
        assertEquals("Casa", prefs.getString("perfil0_nome", ""));
        assertEquals("Casa", config.getPreferenceScreen().getPreference(2).getTitle());

        // A duplicate name is refused with an alert, and the count stays at 1.
        assertFalse(change(add, "Casa"));
        assertEquals("Esse perfil já existe", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, prefs.getInt("perfil_c", 0));
    }

    @Test
    public void eachProfileFieldShowsItsValueAndTheServerIsPickedFromTheList() {
        // The coordinator code and URL are left empty.
        profile(0, "Casa", "1", "", "");
        ConfigPreference config = Robolectric.buildActivity(ConfigPreference.class).setup().get();
        assertEquals("1", config.findPreference("perfil0_cod_ugb").getSummary());
        Preference coord = config.findPreference("perfil0_cod_coord");
        // An empty field's summary asks for it to be filled in; once a value is entered, that
        // value becomes the summary.
        assertEquals("Por favor preencha o Código do Coordenador", coord.getSummary());
        assertTrue(change(coord, "10"));
        assertEquals("10", coord.getSummary());
        ListPreference server = (ListPreference) config.findPreference("perfil0_url");
        assertEquals("http://localhost:8080/", server.getEntryValues()[0]);
        // The server list's first value, once chosen, becomes the summary.
        assertTrue(change(server, server.getEntryValues()[0]));
        assertEquals("http://localhost:8080/", server.getSummary());
        // func is shown as a plain text field.
        assertTrue(config.findPreference("func") instanceof EditTextPreference);
    }

    @Test
    public void removingTheFirstOfThreeProfilesMovesTheOthersDownInStoreAndOnScreen() {
        profile(0, "A", "1", "10", "u1");
        profile(1, "B", "2", "20", "u2");
        profile(2, "C", "3", "30", "u3");
        ActivityController<ConfigPreference> controller = Robolectric.buildActivity(ConfigPreference.class).setup();
        ConfigPreference config = controller.get();
        // Inside profile A's category, entry 3 is its remove item, after the three fields.
        Preference remove = ((PreferenceCategory) config.getPreferenceScreen().getPreference(2)).getPreference(3);
        assertEquals(">>> REMOVER PERFIL: A <<<", remove.getTitle());
        click(remove);
        // Removing profile 0 shifts B to index 0 and C to index 1 in every key and deletes the
        // keys of index 2. The stored profiles therefore stay numbered from 0 with no gap.
        assertEquals(2, prefs.getInt("perfil_c", 0));
        assertEquals("B|2|20|u2", prefs.getString("perfil0_nome", "") + "|" + prefs.getString("perfil0_cod_ugb", "") + "|"
                + prefs.getString("perfil0_cod_coord", "") + "|" + prefs.getString("perfil0_url", ""));
        assertEquals("C|u3", prefs.getString("perfil1_nome", "") + "|" + prefs.getString("perfil1_url", ""));
        assertFalse(prefs.contains("perfil2_nome") || prefs.contains("perfil2_url"));
        // Straight after the click the screen has four entries, before the main looper runs what
        // the removal posted.
        assertEquals(4, config.getPreferenceScreen().getPreferenceCount());

        // Running the posted work lets the screen show the shifted profiles: B first, C's UGB code
        // under index 1, and nothing under index 2.
        shadowOf(Looper.getMainLooper()).idle();
        config = controller.get();
        assertEquals("B", config.getPreferenceScreen().getPreference(2).getTitle());
        assertEquals("3", config.findPreference("perfil1_cod_ugb").getSummary());
        assertNull(config.findPreference("perfil2_cod_ugb"));
    }
}
