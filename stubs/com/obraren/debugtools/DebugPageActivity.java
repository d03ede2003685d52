/*
 * Small replacement for the debug-tools library's page (com.obraren.debugtools, not served): each
 * model of DebugPageManager as a title and its item rows.
 */
package com.obraren.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

public class DebugPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : DebugPageManager.getInstance(this).getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
        ScrollView page = new ScrollView(this);
        page.addView(list);
        setContentView(page);
    }
}
