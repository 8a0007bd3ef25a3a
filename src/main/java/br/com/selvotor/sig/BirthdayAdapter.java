/*
 * Feeds a birthday list from a JSONArray of strings, each holding display text on its first line
 * and, optionally, a photo file name on its second. getView reuses recycled rows through
 * ViewHolder, and Picasso loads the photo from a URL built out of baseUrl.
 */
package br.com.selvotor.sig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;

final class BirthdayAdapter extends BaseAdapter {
    private final Context context;
    private JSONArray items;
    private String baseUrl;

    public BirthdayAdapter(Context context, JSONArray aniversarios, String url) {
        this.context = context;
        this.items = aniversarios;
        baseUrl = url;
    }

    public String getItem(int i) {
    	try {
			// Any exception, such as an index past the end, gives an empty string, which getView
			// shows as a row with no text and no photo.
			return items.getString(i);
		} catch (Exception e) {
			return "";
		}
    }

    public int getCount() {
        return items.length();
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.list_aniver_item, parent, false);
            holder = new ViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            holder.urlView = (TextView) convertView.findViewById(R.id.url);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, "Name 12/03\nname.jpg" yields the text "Name 12/03" and the photo file
        // "name.jpg". An entry with no newline yields one element, so it takes the no-photo
        // branch.
        String item[] = getItem(position).split("\n");
        holder.urlView.setText(item[0]);
        if(item.length > 1) {
        	// For example, ".../sig/ugb_info.php" becomes ".../sig/fotos/name.jpg". A baseUrl
        	// without "ugb_info.php" is left unchanged.
        	String photoUrl = baseUrl.replace("ugb_info.php", "fotos/" + item[1]);
            RequestCreator rb = Picasso.with(context).load(photoUrl);
            rb.placeholder(R.drawable.ic_contact_picture);
            rb.error(R.drawable.ic_dialog_alert_holo_light);
            rb.resizeDimen(R.dimen.list_aniver_image_size, R.dimen.list_aniver_image_size);
            rb.centerCrop();
            // Tagging with the context groups this request with all other loads from the same
            // context.
            rb.tag(context);
            rb.into(holder.photoView);
        } else {
            // A recycled row drops the photo, or the pending request, of the item it showed before.
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Holds the row's views once they are found, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        ImageView photoView;
        TextView urlView;
    }    
}
