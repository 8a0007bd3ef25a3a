package br.com.selvotor.sig;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListHeightUtils {
    /**
     * Sets the list height to the sum of all item heights. It returns false only when there is no
     * adapter. listView must already have layout params.
     */
    public static boolean setListHeightToContent(ListView listView) {
        
    	// Obtem o adaptador da listview
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
        	// Se o adaptador for null retorna false
            return false;
        }
      
        // Loop através de todos elementos da listview
        int totalHeight = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, listView);
            // UNSPECIFIED on both sides lets each row take its natural height.
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        
        // Ajuste da altura da listview através da soma da altura total e do número de elementos
    	final int dividerHeight = listView.getDividerHeight();
        // Ajuste da altura
    	final ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count - 1 of them, and none without rows.
        // For example, 3 rows of 50 px with 2 px dividers give 154.
        params.height = (totalHeight + (dividerHeight * Math.max(count - 1, 0)));
        
        // Ajustando a altura da listview
        listView.setLayoutParams(params);
    	listView.requestLayout();
      
        return true;
   }
}
