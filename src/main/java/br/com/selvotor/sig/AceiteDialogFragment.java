/*
 * Shows a confirmation dialog with a message, a text field and two or three buttons, and reports
 * the choice to the host activity. Callers set the title, message, hint and button labels through
 * the setters before the dialog is built. onAttach binds the activity as the listener, and
 * onCreateDialog builds the dialog from those fields, using defaults for any left null. Each
 * button click hands the text typed so far to the listener. The dialog cannot be dismissed by
 * back, outside touches or cancel, so a button is the only way out.
 */
package br.com.selvotor.sig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class AceiteDialogFragment extends DialogFragment {

	/**
	 * The host activity must implement these callbacks. The positive and negative callbacks get
	 * the typed input, and the neutral one gets none.
	 */
	public interface AceiteListener {
		public void onPositiveClick(DialogFragment dialog, String msg);

		public void onNegativeClick(DialogFragment dialog, String msg);

		public void onNeutralClick(DialogFragment dialog);
	}

	/**
	 * Both views are assigned only in onCreateDialog, so until then setMessage just stores the
	 * text.
	 */
	TextView messageView;
	EditText inputView;
	AceiteListener listener;
	String text;
	String title;
	String hint;
	String positiveLabel;
	String negativeLabel;
	String neutralLabel;

	/**
	 * Kept so setTitle can change the title of a dialog that is already built.
	 */
	Dialog dialog;

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setNegativeLabel(String negativeLabel) {
		this.negativeLabel = negativeLabel;
	}

	public void setPositiveLabel(String positiveLabel) {
		this.positiveLabel = positiveLabel;
	}

	public void setMessage(String msg) {
		this.text = msg;
		// Once the dialog exists, the visible message changes at once as well.
		if (messageView != null)
			messageView.setText(text);
	}

	public void setTitle(String title) {
		this.title = title;
		if (dialog != null)
			dialog.setTitle(title);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("AceiteDialogFragment", "onAttach");
		try {
			// If the activity does not implement the interface, the cast fails and the rethrown
			// exception names the activity.
			listener = (AceiteListener) activity;
		} catch (ClassCastException e) {
			// A activity não implementa a interface esperada
			throw new ClassCastException(activity.toString() + " must implement AceiteListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("AceiteDialogFragment", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.d("AceiteDialogFragment", "onCreateDialog");

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.aceite, null);

		messageView = (TextView) view.findViewById(R.id.textView1);
		inputView = (EditText) view.findViewById(R.id.editText1);

		// After recreation the saved text replaces any value set through setMessage.
		if (savedInstanceState != null)
			text = savedInstanceState.getString("text");

		if (text != null)
			messageView.setText(text);

		if (hint != null)
			inputView.setHint(hint);

		// A null title falls back to "Aceita ?", and cancelable false stops cancel events from
		// closing the dialog.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(title == null ? "Aceita ?" : title).setView(view).setCancelable(false);

		dialogBuilder.setPositiveButton((positiveLabel == null ? "SIM" : positiveLabel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The input is read when the button is clicked, so it holds whatever the user
				// typed last.
				listener.onPositiveClick(AceiteDialogFragment.this, inputView.getText().toString());
			}
		});
		dialogBuilder.setNegativeButton(negativeLabel == null ? "NÃO" : negativeLabel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				listener.onNegativeClick(AceiteDialogFragment.this, inputView.getText().toString());
			}
		});
		// The neutral button is added only when neutralLabel is not null.
		if (neutralLabel != null) {
			dialogBuilder.setNeutralButton(neutralLabel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					listener.onNeutralClick(AceiteDialogFragment.this);
				}
			});
		}

		dialog = dialogBuilder.create();
		// Along with setCancelable(false) and the key listener below, this leaves the buttons as
		// the only way to close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Evita fechamento pelo botão voltar
					return true;
				}
				return false; // Propaga para outros listeners
			}
		});

		return dialog;
	}

	@Override
	public void onDestroy() {
		Log.d("AceiteDialogFragment", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d("AceiteDialogFragment", "onSaveInstance");
		// Only the message text is written to the bundle, and onCreateDialog reads it back.
		outState.putString("text", text);
		super.onSaveInstanceState(outState);
	}
}
