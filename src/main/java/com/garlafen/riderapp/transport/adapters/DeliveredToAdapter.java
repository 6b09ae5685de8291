/*
 * Shows the names from a list of id-name pairs, one single-line text per row, and lets the caller
 * read back the pair at a position. The list is held by reference, so changes the caller makes
 * appear after the usual notify calls.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.List;

public class DeliveredToAdapter extends RecyclerView.Adapter<DeliveredToAdapter.ViewHolder> {
  private List<GenericIdName> arrayListData;
  private Context mContext;

  public DeliveredToAdapter(Context context,
      List<GenericIdName> arrayListData) {
    try {
      this.mContext = context;
      this.arrayListData = arrayListData;
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }

  }

  @Override
  public DeliveredToAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    try {
      // Inflating with no parent means the row's root layout parameters are not taken from the
      // RecyclerView; on failure null is returned.
      View view = View.inflate(mContext, R.layout.gridlayout, null);
      return new DeliveredToAdapter.ViewHolder(view);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
      return null;
    }
  }

  @Override
  public void onBindViewHolder(final DeliveredToAdapter.ViewHolder holder, final int position) {

    try {
      holder.onBind(arrayListData, position);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);

    }
  }

  @Override
  public int getItemCount() {
    return arrayListData.size();
  }

  /**
   * Indexes the held list directly, so an out-of-range position throws IndexOutOfBoundsException.
   */
  public GenericIdName getItemAtPosition(int position) {
    return arrayListData.get(position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView text;
    RelativeLayout relative;

    public ViewHolder(View itemView) {
      super(itemView);
      text = (TextView) itemView.findViewById(R.id.ll_text);
      relative = itemView.findViewById(R.id.rl__grid_relative);
    }

    /**
     * Receives the whole list and its own position rather than the item, and shows only the name.
     * An exception is logged and leaves the text as the previous bind set it.
     */
    void onBind(List<GenericIdName> arrayListData, final int position) {
      try {
        text.setSingleLine();
        text.setText(arrayListData.get(position).getName());
      } catch (Exception e) {
        e.printStackTrace();
        Crashlytics.logException(e);
      }

    }
  }

}
