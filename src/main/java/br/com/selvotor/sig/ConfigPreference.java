/*
 * Edits the stored profiles, where each profile N lives in the default SharedPreferences under
 * "perfilN_nome", "_cod_ugb", "_cod_coord" and "_url", and "perfil_c" holds the count. Slots 0 to
 * count-1 are kept contiguous. onCreate adds one category per slot after the static items from
 * R.xml.config. Entering a name in "adic_perfil" appends a profile at the next slot. Removing a
 * profile shifts every later slot down by one and rebuilds the screen.
 */
package br.com.selvotor.sig;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

public class ConfigPreference extends PreferenceActivity {

	SharedPreferences prefs;
	
	/**
	 * Builds one category with a UGB code field, a coordinator code field, a server list and a
	 * remove item. The keys tie each editor to the profile's stored values, so edits are saved by
	 * the preference framework.
	 */
	public void addProfile(final String profileName) {
		final PreferenceScreen screen = getPreferenceScreen();
		final PreferenceCategory category = new PreferenceCategory(screen.getContext());

		String nome = prefs.getString(profileName + "_nome", "");
		category.setTitle(nome);
		screen.addPreference(category);

		EditTextPreference pref = new EditTextPreference(screen.getContext());
		pref.setKey(profileName + "_cod_ugb");
		pref.setDefaultValue("");
		pref.setSelectable(true);
		pref.getEditText().setSingleLine(true);
		pref.setTitle("Código U.G.B.");
		pref.setDialogTitle("Código U.G.B.");

		String str = prefs.getString(profileName + "_cod_ugb", "");
		// While a value is empty, the summary shows a prompt to fill it in rather than a blank
		// line.
		if (str == null || str.length() == 0) {
			str = "Por favor preencha o Código da U.G.B.";
		}
		pref.setSummary(str);

		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Returning true lets the new value be stored, and the summary shows it right
				// away.
				preference.setSummary(newValue.toString());
				return true;
			}
		});
		category.addPreference(pref);

		pref = new EditTextPreference(screen.getContext());
		pref.setKey(profileName + "_cod_coord");
		pref.setDefaultValue("");
		pref.setSelectable(true);
		pref.getEditText().setSingleLine(true);
		pref.setTitle("Código Coordenador");
		pref.setDialogTitle("Código Coordenador");

		str = prefs.getString(profileName + "_cod_coord", "");
		if (str == null || str.length() == 0) {
			str = "Por favor preencha o Código do Coordenador";
		}
		pref.setSummary(str);

		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(newValue.toString());
				return true;
			}
		});
		category.addPreference(pref);

		ListPreference list = new ListPreference(screen.getContext());
		// The list shows the servidor_array labels but stores the matching servidor_val_array
		// value under the "_url" key.
		list.setEntries(R.array.servidor_array);
		list.setEntryValues(R.array.servidor_val_array);
		list.setKey(profileName + "_url");
		list.setDefaultValue("");
		list.setTitle("Endereço do Servidor");
		list.setDialogTitle("Endereço do Servidor");

		str = prefs.getString(profileName + "_url", "");
		if (str == null || str.length() == 0) {
			str = "Por favor preencha o endereço do servidor";
		}
		list.setSummary(str);

		list.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(newValue.toString());
				return true;
			}
		});
		category.addPreference(list);

		Preference remove = new Preference(screen.getContext());
		remove.setTitle(">>> REMOVER PERFIL: " + nome + " <<<");

		remove.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				int cont = prefs.getInt("perfil_c", 0);
				cont--;
				// The slot number follows the six-letter "perfil" prefix, so "perfil2" gives 2.
				int i = Integer.parseInt(profileName.substring(6), 10);
				screen.removePreference(category);
				
				SharedPreferences.Editor editor = prefs.edit();
				// Each later profile moves down one slot. For example, with 4 profiles, removing
				// perfil1 makes cont 3, copies slot 2 into 1 and slot 3 into 2, and then the lines
				// below delete slot 3.
				for(;i < cont;i++) {
					System.out.println("atualizando index " + i + " = " + (i+1) +  " = " + prefs.getString("perfil" + (i+1) + "_nome", ""));
					editor.putString("perfil" + i + "_nome", prefs.getString("perfil" + (i+1) + "_nome", ""))
					.putString("perfil" + i + "_cod_ugb", prefs.getString("perfil" + (i+1) + "_cod_ugb", ""))
					.putString("perfil" + i + "_cod_coord", prefs.getString("perfil" + (i+1) + "_cod_coord", ""))
					.putString("perfil" + i + "_url", prefs.getString("perfil" + (i+1) + "_url", ""));
				}
				
				System.out.println("removendo " + profileName + " = " + prefs.getString(profileName + "_nome", ""));
				// The new count and the removal of the last slot, now a duplicate, go into the
				// same edit as the shifts.
				editor.putInt("perfil_c", cont)
				.remove("perfil" + cont + "_nome")
				.remove("perfil" + cont + "_cod_ugb")
				.remove("perfil" + cont + "_cod_coord")
				.remove("perfil" + cont + "_url");
				
				// commit writes synchronously, so recreate builds the screen from the shifted
				// values.
				editor.commit();
				// The categories still shown keep their old slots in their keys, so the screen is
				// built again from the shifted profiles.
				recreate();
				return true;
			}
		});
		category.addPreference(remove);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(R.xml.config);
		// Profiles are added in slot order after the static items.
		int cont = prefs.getInt("perfil_c", 0);
		for (int i = 0; i < cont; i++) {
			addProfile("perfil" + i);
		}
		
		Preference pref = findPreference("adic_perfil");
		
		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				int cont = prefs.getInt("perfil_c", 0);
				
				Toast.makeText(ConfigPreference.this, "perfil " + cont + ", valor: " + newValue.toString(), Toast.LENGTH_SHORT).show();
				
				for(int i = 0;i < cont;i++) {
					// An exact match with an existing name shows the alert, and returning false
					// rejects the new value.
					if(newValue.equals(prefs.getString("perfil" + i + "_nome", ""))) {
				        AlertDialog.Builder builder = new AlertDialog.Builder(ConfigPreference.this);
				        builder.setMessage("Esse perfil já existe")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Adicionar novo perfil")
						.setCancelable(true);
				        
				        AlertDialog alert = builder.create();
				        alert.show();						
						return false;
					}
				}
				
				SharedPreferences.Editor editor = prefs.edit();
				// The new profile takes slot cont and the count grows by one. Its other fields
				// start empty, so their summaries show the fill-in prompts.
				editor.putString("perfil" + cont + "_nome", newValue.toString())
				      .putInt("perfil_c", cont + 1);
				editor.commit();
				addProfile("perfil" + cont);
				return true;
			}
		});
		
	}

}
