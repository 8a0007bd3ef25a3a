/*
 * Lets the user pick a stored profile before MainActivity starts, reading the same "perfilN_*"
 * keys and "perfil_c" count that ConfigPreference writes. With no profiles it goes straight to
 * MainActivity. Picking a complete profile copies its UGB code, coordinator code and URL to the
 * unprefixed keys "cod_ugb", "cod_coord" and "url", then starts MainActivity. onResume rebuilds
 * the list when the stored count has changed since the last build.
 */
package br.com.selvotor.sig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class SelecionaPerfilPreference extends PreferenceActivity {

	SharedPreferences prefs;
	/**
	 * The count the list was last built with, which onResume compares against the stored count.
	 */
	int profileCount;
	
	public void buildProfileList() {
		// Inflating the empty resource ensures a preference screen exists. removeAll then clears
		// any entries from an earlier build when onResume calls this again.
		addPreferencesFromResource(R.xml.empty);

		final PreferenceScreen screen = getPreferenceScreen();
		screen.removeAll();
		
		Preference pref = new Preference(screen.getContext());
		// This entry starts MainActivity without writing any keys, so it keeps whatever values
		// were last copied.
		pref.setTitle("Iniciar com última configuração salva");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent mainIntent = new Intent(SelecionaPerfilPreference.this, MainActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				SelecionaPerfilPreference.this.startActivity(mainIntent);				
				return true;
			}
		});
		screen.addPreference(pref);
		
		final PreferenceCategory category = new PreferenceCategory(screen.getContext());

		category.setTitle("Selecione um perfil");
		screen.addPreference(category);

		for (int i = 0; i < profileCount; i++) {
			addProfilePreference(category, "perfil" + i);
		}
	}

	public void addProfilePreference(final PreferenceCategory category, final String profileName) {

		String nome = prefs.getString(profileName + "_nome", "");

		Preference pref = new Preference(category.getContext());
		pref.setTitle(nome);
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				String cod_ugb = prefs.getString(profileName + "_cod_ugb", "");
				String cod_coord = prefs.getString(profileName + "_cod_coord", "");
				String url = prefs.getString(profileName + "_url", "");

				// An empty code or URL shows the alert and keeps the user here. Returning true
				// marks the click as handled.
				if (cod_ugb.length() == 0 || cod_coord.length() == 0 || url.length() == 0) {
			        AlertDialog.Builder builder = new AlertDialog.Builder(SelecionaPerfilPreference.this);
			        builder.setMessage("Esse perfil não tem todos parâmetros definido!")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getText(R.string.action_settings))
					.setCancelable(true)
					.setNeutralButton("OK",
					 new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
					    }
					});
					
			        AlertDialog alert = builder.create();
			        alert.show();
			        
					return true;
			    
				}

				// commit writes synchronously, so the three values are stored before MainActivity
				// is started.
				prefs.edit().putString("cod_ugb", cod_ugb)
				            .putString("cod_coord", cod_coord)
				            .putString("url", url).commit();								

			    Intent mainIntent = new Intent(SelecionaPerfilPreference.this, MainActivity.class);
			    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    SelecionaPerfilPreference.this.startActivity(mainIntent);

				return true;
			}
		});

		category.addPreference(pref);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		profileCount = prefs.getInt("perfil_c", 0);
		// With no profiles there is nothing to pick, and finish keeps this screen out of the back
		// stack.
		if(profileCount <= 0) {
		    Intent mainIntent = new Intent(SelecionaPerfilPreference.this, MainActivity.class);
		    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    SelecionaPerfilPreference.this.startActivity(mainIntent);
		    SelecionaPerfilPreference.this.finish();
		    return;
		}
		buildProfileList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		int old = profileCount;
		profileCount = prefs.getInt("perfil_c", 0);
		// The list is rebuilt only when the number of profiles has changed.
		if(old != profileCount) {
			buildProfileList();
		}
	}

}
