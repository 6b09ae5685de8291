/*
 * Shows a searchable single-choice list in a plain Dialog and writes the picked string into a view
 * the caller supplies. Typing in the search box filters the ArrayAdapter. A click reports the
 * item's index in the original, unfiltered list to the optional listener, then sets the text and
 * dismisses. The text watcher is attached in the constructor, re-attached on each start and
 * detached on stop.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;

import java.util.List;

public class PickerWithSearchDialog extends Dialog {

    private EditText filterText = null;
    private ArrayAdapter<String> adapter = null;
    private ListView listView;
    private View showResultInView;
    private List<String> mData;
    private OnPickerItemClickedListener mListener;
    private final String TAG = "PickerWithSearchDialog";

    public interface OnPickerItemClickedListener {
        public void onClick(int index);
    }

    // Constructor
    public PickerWithSearchDialog(Context context, View showResultView, List<String> customerNameList) {
        super(context);

        showResultInView = showResultView;
        setContentView(R.layout.dialog_picker_search_dialog);

        filterText = (EditText) findViewById(R.id.et_dialog_search);
        filterText.addTextChangedListener(filterTextWatcher);

        mData = customerNameList;

        listView = (ListView)findViewById(R.id.List);

        adapter = new ArrayAdapter<String>( context, android .R.layout.select_dialog_singlechoice);
        adapter.addAll(customerNameList);

        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position refers to the filtered list, so the index is found by looking the
                // string up in mData; duplicates resolve to the first match, and a missing item
                // gives -1.
                String item = listView.getItemAtPosition(position).toString();
                if( mListener != null ) {
                    mListener.onClick(findInList( item, mData ) );
                }
                // The picked text goes into showResultInView, which must be a TextView or the cast
                // throws.
                if( item != null ) {
                    ((TextView) showResultInView).setText(item);
                    dismiss();
                }
            }
        });
    }


    public void setListener( OnPickerItemClickedListener listener ) {
        mListener = listener;
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Removing before adding keeps the watcher registered only once, since the constructor
        // already added it.
        filterText.removeTextChangedListener(filterTextWatcher);
        filterText.addTextChangedListener(filterTextWatcher);
    }

    @Override
    public void onStop(){
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    private int findInList( String item, List<String> titleList) {
        if( item != null && titleList != null) {
            return titleList.indexOf(item);
        }
        return -1;
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

    };
}
