/*
 * Binds pickup tasks into a sectioned RecyclerView. Each row shows a task's reference number,
 * customer, address, time slot, weight and type. It also shows whether the task is the ongoing one
 * found in the database and whether an acceptance transaction is stored for it. Tapping a row
 * outside drag mode hands that single task to the application object and opens the detail
 * fragment, while a drag or the top/bottom menu reorders the lists in memory. The menu also writes
 * every task's new index through the database helper, whereas a drag move only reports the list to
 * the listener. The lists passed in are shared with the caller and changed in place, except where
 * refreshWithData swaps in a new taskListData.
 */
package com.garlafen.riderapp.transport.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.listeners.OnPickupListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.RunningTaskModel;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskDetailFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperAdapter;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperViewHolder;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows pickup tasks in sections: section 0 draws from forwardPickupTaskList and section 1 from
 * reversePickupTaskList. Filtering, drag moves and the top/bottom menu all work on taskListData;
 * filtering also rebuilds both section lists from it, and drag moves and the menu move the task
 * in its section's list too.
 */
public class PickupTaskListItemAdapter extends
        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter
{

    /**
     * View type that onBindViewHolder treats as the empty-state row.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Static, so it is shared by every adapter instance. TaskListItemViewHolder.onItemSelected
     * sets it to true when a drag starts, and while it is true a row tap shows a snackbar instead
     * of opening the task.
     */
    public static boolean isInDragDropMode = false;
    /**
     * The full working list, in the order used for persisted positions. filter rebuilds it in
     * place, drag moves and the menu reorder it, and refreshWithData replaces the reference.
     */
    private ArrayList<PickupTask> taskListData;
    /**
     * Filled only in the constructor and never refilled afterwards. filter draws every result from
     * it, so an empty query restores the tasks that were present at construction.
     */
    private ArrayList<PickupTask> searchTaskListData;
    /**
     * Rows of section 0 and section 1 come straight from these two lists, which filter refills
     * from taskListData according to each task's reverse flag.
     */
    private List<PickupTask> forwardPickupTaskList;
    private List<PickupTask> reversePickupTaskList;
    private String mTitle;
    private OnStartDragListener mDragStartListener;
    private OnPickupListChangedListener mListChangedListener;
    /**
     * Only the value pending_custom_sort, together with the Pending Tasks title, shows the
     * move-to-top/bottom menu on each row.
     */
    private String currentSortingMode = "";
    private Context context;
    private RecyclerView rvTaskList;
    private DBHelper dbHelper;
    private PickupTaskListItemFragment taskListItemFragment;
    /**
     * Overwritten on every row bind by isAnyADMTaskOngoing.
     */
    private RunningTaskModel runningTaskModel;

    /**
     * Keeps the lists by reference, not as copies, so filter and the move operations change the
     * caller's lists directly. Only searchTaskListData is a separate list.
     */
    public PickupTaskListItemAdapter(PickupTaskListItemFragment taskListItemFragment, Context context, String mTitle, ArrayList<PickupTask> taskListData, List<PickupTask> forwardPickupTaskList, List<PickupTask> reversePickupTaskList, OnStartDragListener dragStartListener, OnPickupListChangedListener listChangedListener, RecyclerView rvTaskList, String currentSortingMode)
    {
        // An exception while storing the arguments is logged and leaves the remaining fields
        // unset.
        try
        {
            this.context = context;
            this.mTitle = mTitle;
            this.taskListData = taskListData;
            this.forwardPickupTaskList = forwardPickupTaskList;
            this.reversePickupTaskList = reversePickupTaskList;
            dbHelper = new DBHelper(context);
            searchTaskListData = new ArrayList<>();
            this.searchTaskListData.addAll(this.taskListData);
            mDragStartListener = dragStartListener;
            mListChangedListener = listChangedListener;
            this.rvTaskList = rvTaskList;
            this.currentSortingMode = currentSortingMode;
            this.taskListItemFragment = taskListItemFragment;
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The header view type gets a SectionViewHolder; every other type, including the empty layout, gets a
     * TaskListItemViewHolder. Returns null if inflation throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        int layoutId;
        switch (viewType)
        {
            case VIEW_TYPE_ITEM:
                layoutId = R.layout.tasks_list_item_index;
                break;
            case VIEW_TYPE_HEADER:
                layoutId = R.layout.pickup_task_section_layout;
                break;
            default:
                layoutId = R.layout.empty_recycler_view;
                break;
        }
        try
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);

            // The task holder receives the adapter's context for tinting its menu icon, and the
            // drag listener it calls when a drag starts.
            if (viewType == VIEW_TYPE_HEADER)
            {
                return new SectionViewHolder(v);
            } else
                return new TaskListItemViewHolder(context, v, mDragStartListener);
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section)
    {
        try
        {
            // Sections other than 0 and 1 keep this empty title.
            String sectionTitle = "";
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            switch (section)
            {
                case 0:
                    sectionTitle = context.getString(R.string.pickup_section_forward_title);
                    break;
                case 1:
                    sectionTitle = context.getString(R.string.pickup_section_reverse_title);
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(sectionTitle);
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * position is relative to the section and picks the task from that section's list;
     * absolutePosition is not read here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int section, final int position, final int absolutePosition)
    {

        // Stays null when the section has no list or the position is out of range. The first
        // dereference after vh.clear() then throws into the outer catch, leaving the row cleared.
        PickupTask pickupTask = null;
        try
        {
            switch (section)
            {
                case 0:
                    try
                    {
                        pickupTask = forwardPickupTaskList.get(position);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    break;
                case 1:
                    try
                    {
                        pickupTask = reversePickupTaskList.get(position);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                default:
                    break;
            }

            if (holder == null)
            {
                return;
            }
            // An empty-state row gets only the no-data text and skips all task binding.
            if (holder.getItemViewType() == EMPTY_VIEW)
            {
                ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                return;
            }
            final TaskListItemViewHolder vh = (TaskListItemViewHolder) holder;
            // Resets the texts and hides the optional views first, because each block below shows
            // a view only when its data is present. Without this step, a recycled row would keep
            // the previous task's values.
            vh.clear();

            // Stored only when non-null. An empty list is stored only while nothing is stored yet,
            // so the empty list the click handler below may set does not replace the stored
            // consignments.
            if (pickupTask.getConsignments() != null && (!pickupTask.getConsignments().isEmpty() || pickupTask.getOriginalConsignmentList() == null))
                pickupTask.setOriginalConsignmentList(pickupTask.getConsignments());

            // A null or empty reference leaves the title hidden, as clear() set it.
            if (pickupTask.getTask_reference_number() != null && !pickupTask.getTask_reference_number().equalsIgnoreCase(""))
            {
                vh.tvTaskTitle.setVisibility(View.VISIBLE);
                vh.tvTaskTitle.setText(pickupTask.getTask_reference_number());
            }

            //Check If the Current Task is ongoing or not
            runningTaskModel = isAnyADMTaskOngoing();
            // The ongoing label appears only on the row whose id matches, ignoring case, the task
            // returned by isAnyADMTaskOngoing. That method queries all pickup tasks from the
            // database again for every bound row.
            if (pickupTask.getId().equalsIgnoreCase(runningTaskModel.getTaskID()) && runningTaskModel.isRunning())
            {
                vh.tvOngoingTask.setVisibility(View.VISIBLE);
            } else
            {
                vh.tvOngoingTask.setVisibility(View.GONE);
            }

            // Both ends must be present. Each is parsed as a long for RiderUtils.epochToIST, so a
            // non-numeric value throws into the outer catch and skips everything after this point
            // for the row.
            if ((pickupTask.getTime_slot_start() != null) && (pickupTask.getTime_slot_end() != null))
            {
                vh.tvTaskTimeSlot.setVisibility(View.VISIBLE);
                String startTime = RiderUtils.epochToIST(Long.parseLong(pickupTask.getTime_slot_start()));
                String endTime = RiderUtils.epochToIST(Long.parseLong(pickupTask.getTime_slot_end()));
                vh.tvTaskTimeSlot.setText(startTime + " - " + endTime);
            }

            // The raw weight string gets a kgs suffix with no space, so "2.5" shows as "2.5kgs".
            if (pickupTask.getWeight() != null)
            {
                vh.llWeight.setVisibility(View.VISIBLE);
                vh.tvConsignmentWeight.setVisibility(View.VISIBLE);
                String weight = pickupTask.getWeight();
                vh.tvConsignmentWeight.setText(weight + "kgs");
            } else
            {
                vh.llWeight.setVisibility(View.GONE);
            }

            if (pickupTask.getCustomer_name() != null && !pickupTask.getCustomer_name().equalsIgnoreCase(""))
            {
                vh.tvClientName.setVisibility(View.VISIBLE);
                vh.tvClientName.setText(pickupTask.getCustomer_name());
            }

            String addressLine1 = "";
            String addressLine2 = "";
            String pincode = "";
            String address = "";

            if (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase(""))
                addressLine1 = pickupTask.getLocation_address_line_1();

            if (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase(""))
                addressLine2 = pickupTask.getLocation_address_line_2();

            if (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase(""))
                pincode = pickupTask.getLocation_pincode();

            // The parts are joined with single spaces and only the ends are trimmed, so a missing
            // middle part leaves two spaces: "12 Main St", "" and "560001" give "12 Main St
            // 560001". When all three parts are empty, the address text stays as clear() left it.
            address = (addressLine1 + " " + addressLine2 + " " + pincode).trim();

            if (!address.equalsIgnoreCase(""))
                vh.tvTaskAddress.setText(address);

            if (pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().equalsIgnoreCase(""))
            {
                vh.tvTaskType.setVisibility(View.VISIBLE);
                vh.tvTaskType.setText(pickupTask.getPickup_type());
            }

            // A zero result from RiderUtils.getColor leaves the title color unchanged.
            int color = RiderUtils.getColor(context, R.color.text_color);
            if (color != 0)
                vh.tvTaskTitle.setTextColor(color);

            // mutate() gives this row its own drawable state, so setColor below changes only this
            // row's badge and not other views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) vh.tvTaskType.getBackground().mutate();

            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Any other value is
            // logged and the rest of this bind still runs.
            if (pickupTask.getBg_color() != null)
            {
                try
                {
                    drawable.setColor(Color.parseColor(pickupTask.getBg_color()));
                } catch (RuntimeException e)
                {
                    Crashlytics.logException(e);
                }
            } else
            {
                // With no task color, the default service-type background color is applied, again
                // only when it is non-zero.
                color = RiderUtils.getColor(context, R.color.service_type_background_color);
                if (color != 0)
                    drawable.setColor(color);
            }

            // Pending-task rows never show the date. clear() resets the date text but not its
            // visibility.
            if (mTitle.equalsIgnoreCase("Pending Tasks"))
                vh.tvTaskDate.setVisibility(View.GONE);

            vh.cbTaskList.setVisibility(View.GONE);
            vh.cbTaskList.setChecked(false);

            // Final copies let the click and menu listeners use this row's task and section list
            // after this method returns. Each bind installs new listeners, which replace the
            // previous ones on a recycled row.
            final PickupTask listData = pickupTask;
            final List<PickupTask> sectionTaskList = section == 0 ? forwardPickupTaskList : reversePickupTaskList;

            vh.rlTaskListParent.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // In drag mode the tap shows a snackbar and opens nothing.
                    if (!isInDragDropMode)
                    {
                        BulkPickupArray bulkPickupArray = new BulkPickupArray();
                        // The cast requires the adapter's context to be a RiderActivity, which
                        // also supplies the application object and the fragment manager.
                        RiderActivity activity = (RiderActivity) PickupTaskListItemAdapter.this.context;
                        ArrayList<PickupTask> pickupTaskArray = new ArrayList<>();

                        SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(context);
                        boolean isHideRVPConsignmentFromResellable = sharedPreferences.getBoolean("hide_rvp_generic_feature", false);

                        // With this preference on, the detail screen receives the task with its
                        // consignments emptied.
                        if (isHideRVPConsignmentFromResellable)
                        {
                            ArrayList<PickupConsignment> consignmentArrayList = new ArrayList<>();
                            listData.setConsignments(consignmentArrayList);
                        }

                        pickupTaskArray.add(listData);
                        // apply() updates the in-memory preference values at once and writes them
                        // to disk in the background.
                        RiderUtils.getSharedPrefEditor(context).putBoolean("is_new_item_selected", true).apply();
                        RiderUtils.getSharedPrefEditor(context).putBoolean("is_back_presssed", false).apply();
                        bulkPickupArray.setPickupTaskList(pickupTaskArray);
                        // The selection is handed over through the application object: a
                        // BulkPickupArray that holds just this task, set before the fragment is
                        // switched in.
                        RiderApplication riderApplication = (RiderApplication) activity.getApplication();
                        riderApplication.setBulkPickupArray(bulkPickupArray);
                        RiderUtils.hideSoftKeyboard(PickupTaskListItemAdapter.this.context, vh.tvTaskTitle);
                        PickupTaskDetailFragment fragment = PickupTaskDetailFragment.newInstance();
                        Bundle args = new Bundle();
                        args.putString("task_list_item_title", mTitle);
                        fragment.setArguments(args);
                        // The fragment is added under the tag from fragment_task_list_detail_tag,
                        // and RiderActivity.switchFragment interprets the "ADD" mode.
                        activity.switchFragment(activity.getSupportFragmentManager(), fragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                    } else
                    {
                        RiderUtils.showSnackbar(rvTaskList, context.getString(R.string.task_detail_pending_exit_drag_drop_mode), Snackbar.LENGTH_LONG);
                    }
                }
            });

            try
            {
                // The synced icon shows when an Acceptance_Task transaction is stored for this
                // task id. A database error is logged and leaves the icon as it was.
                if (RiderApplication.getDbHelper().transactionExists(pickupTask.getId(), "Acceptance_Task"))
                    vh.ivIsSynced.setVisibility(View.VISIBLE);
                else
                    vh.ivIsSynced.setVisibility(View.GONE);
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }


            //With custom sorting on pending tasks, allow moving a task to the top or the bottom
            if (mTitle.equalsIgnoreCase("Pending Tasks") && currentSortingMode.equals("pending_custom_sort"))
            {
                // The menu button is shown only on this path. Every other bind hides it, so a
                // recycled row cannot keep a stale menu.
                vh.taskMoreOption.setVisibility(View.VISIBLE);
                vh.taskMoreOption.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        PopupMenu taskMenu = new PopupMenu(context, v);
                        MenuInflater inflater = taskMenu.getMenuInflater();
                        inflater.inflate(R.menu.tasklist_popup_menu_list, taskMenu.getMenu());
                        taskMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                        {

                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem)
                            {
                                // consign is this row's task; it is moved in taskListData and in its
                                // section's list. For [A,B,C], move_last on A gives [B,C,A], and
                                // move_top on C gives [C,A,B].
                                PickupTask consign = listData;
                                switch (menuItem.getItemId())
                                {
                                    case R.id.move_last:
                                        // remove returns false when the task is absent, so the add
                                        // is skipped and the task is never inserted twice or into
                                        // a list it was not in.
                                        if (taskListData.remove(consign))
                                            taskListData.add(taskListData.size(), consign);
                                        if (sectionTaskList.remove(consign))
                                            sectionTaskList.add(sectionTaskList.size(), consign);
                                        // Persists the new order of all of taskListData, not just
                                        // of the moved task.
                                        saveConsignmentSorting();
                                        break;
                                    case R.id.move_top:
                                        if (taskListData.remove(consign))
                                            taskListData.add(0, consign);
                                        if (sectionTaskList.remove(consign))
                                            sectionTaskList.add(0, consign);
                                        saveConsignmentSorting();
                                        break;
                                }
                                // A full refresh is used because one move shifts the positions of
                                // every row between the old and the new place.
                                notifyDataSetChanged();
                                return true;
                            }
                        });
                        taskMenu.show();
                    }
                });
            } else
            {
                vh.taskMoreOption.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void saveConsignmentSorting()
    {
        // Writes each task's index in taskListData as its stored position, with one database
        // update per task: for [B,C,A], the indexes 0, 1 and 2 go to B, C and A. The status passed
        // is always "incomplete", and the existing sorting priority is kept.
        for (int j = 0; j < taskListData.size(); j++)
        {
            PickupTask pickupTask = taskListData.get(j);
            //Store the task's current list position in the database
            JsonObject jsonObject = RiderUtils.convertPickupToJSONObject(pickupTask);
            RiderApplication.getDbHelper().updatePickupTask(pickupTask.getId(), "incomplete", jsonObject, null, j, pickupTask.getSorting_priority(), null, null, null);
        }
    }

    private void findMaxCharsAddressCanFill(TextView tvTaskAddress, String text)
    {
        // breakText counts how many leading characters of text fit within the view's current
        // width, measuring forward. The count is only written to the debug log.
        int maxChars = tvTaskAddress.getPaint().breakText(text, 0, text.length(), true, tvTaskAddress.getWidth(), null);
        Log.d("hello", "max chars that can fit in address: " + maxChars);
    }

    @Override
    public int getSectionCount()
    {
        // Three sections are reported: getItemCount gives section 2 no rows, and
        // onBindHeaderViewHolder gives it an empty title.
        return 3;
    }

    @Override
    public int getItemCount(int section)
    {
        // Sections other than 0 and 1 have no rows. An exception, such as one from a null list, is
        // logged and counted as zero rows.
        int itemSize = 0;
        try
        {
            switch (section)
            {
                case 0:
                    itemSize = forwardPickupTaskList.size();
                    break;
                case 1:
                    itemSize = reversePickupTaskList.size();
                    break;
                default:
                    break;
            }
            return itemSize;
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return 0;
    }

    /**
     * Rebuilds taskListData in place from searchTaskListData, matching the reference number as a
     * substring without regard to case, then splits it into the forward and reverse section lists
     * that the rows are drawn from. An empty query restores everything. A task with a null
     * reference number throws, which stops both the loop and the refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filter(String charText)
    {
        try
        {
            // The query is lowercased with the default locale, as each reference number is below,
            // so matching ignores case.
            charText = charText.toLowerCase(Locale.getDefault());
            // Cleared in place, so the list object currently held, and any caller holding the same
            // object, sees the filtered result.
            taskListData.clear();
            if (charText.length() == 0)
            {
                taskListData.addAll(searchTaskListData);
            } else
            {
                for (PickupTask task : searchTaskListData)
                {
                    // With the query "ab", a reference "XAB12" lowercases to "xab12" and matches.
                    if (task.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        taskListData.add(task);
                    }
                }
            }
            // Both section lists are rebuilt from the filtered list in its order, so each section
            // keeps taskListData's relative ordering.
            forwardPickupTaskList.clear();
            reversePickupTaskList.clear();
            for (PickupTask task : taskListData)
            {
                if (task.isIs_reverse())
                    reversePickupTaskList.add(task);
                else
                    forwardPickupTaskList.add(task);
            }
            // The refresh runs 200 ms later through a Handler on the calling thread's Looper, so
            // this must be called from a thread that has one, such as the main thread. The lists
            // themselves change immediately.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyDataSetChanged();
                }
            }, 200);
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ArrayList<PickupTask> returnSearchedList()
    {
        // Returns the live list, not a copy, so changes made by the caller or by later filter
        // calls are shared.
        return taskListData;
    }

    @Override
    public void onItemDismiss(int position)
    {

    }

    /**
     * The positions are the list's rows, headers included. A row moves only within its own
     * section: the task takes the target row's place in that section's list, as moving 0 to 2 in
     * [A,B,C] gives [B,C,A], and in taskListData it goes just past the target task in the same
     * direction. A move onto a header or into the other section changes nothing. The listener
     * receives the live list after every step of a drag.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition)
    {
        try
        {
            int[] from = getSectionIndexAndRelativePosition(fromPosition);
            int[] to = getSectionIndexAndRelativePosition(toPosition);
            if (from[0] != to[0] || from[1] < 0 || to[1] < 0)
                return;
            List<PickupTask> sectionTaskList = from[0] == 0 ? forwardPickupTaskList : reversePickupTaskList;
            // Both tasks are read before the section list changes, because removing movedTask
            // shifts the indexes after it.
            PickupTask movedTask = sectionTaskList.get(from[1]);
            PickupTask targetTask = sectionTaskList.get(to[1]);
            sectionTaskList.remove(from[1]);
            sectionTaskList.add(to[1], movedTask);
            taskListData.remove(movedTask);
            // The insert index is taken after movedTask is removed. Moving A down onto C in
            // [A,B,C] leaves [B,C] with C at 1, and adding 1 gives [B,C,A]. Moving C up onto A
            // leaves [A,B] with A at 0, and adding 0 gives [C,A,B].
            taskListData.add(taskListData.indexOf(targetTask) + (from[1] < to[1] ? 1 : 0), movedTask);
            // Only the two absolute rows are reported, so RecyclerView animates the move without
            // rebinding the other rows.
            notifyItemMoved(fromPosition, toPosition);

            mListChangedListener.onNoteListChanged(taskListData);
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshWithData(ArrayList<PickupTask> updatedList, String mSortOrder)
    {
        try
        {
            // Only the reference and the sorting mode change here. forwardPickupTaskList,
            // reversePickupTaskList and the search snapshot are left as they were, and the rows
            // are still drawn from the section lists.
            taskListData = updatedList;
            // On the next bind, the new mode decides whether rows show the top/bottom menu.
            currentSortingMode = mSortOrder;
            notifyDataSetChanged();
            taskListItemFragment.setCount(taskListData);
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateScreenMode(boolean isBulkOn)
    {
        try
        {
            // Requests a rebind of every row.
            notifyDataSetChanged();
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Scans all pickup tasks from the database in order and returns the first whose status is not
     * "success" and whose arrival time is set and non-zero, marked as running. If there is none,
     * it returns a new RunningTaskModel left at its defaults. A null status throws, and the catch
     * in onBindViewHolder handles it.
     */
    private RunningTaskModel isAnyADMTaskOngoing()
    {
        ArrayList<PickupTaskDB> pickupTaskArray = dbHelper.getAllPickupTasks(null);
        for (int i = 0; i < pickupTaskArray.size(); i++)
        {
            PickupTaskDB pickupTaskDb = pickupTaskArray.get(i);

            if (!pickupTaskDb.getStatus().equals("success") && (pickupTaskDb.getArrival_time() != null && pickupTaskDb.getArrival_time() != 0))
            {
                RunningTaskModel runningTaskModel = new RunningTaskModel();
                runningTaskModel.setRunning(true);
                runningTaskModel.setTaskID(pickupTaskDb.getTaskId());
                return runningTaskModel;
            }
        }
        return new RunningTaskModel();
    }

    /**
     * Holds one task row's views. Its drag callbacks start a drag through the listener and set the
     * adapter-wide drag flag.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder
    {
        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_consignment_weight)
        TextView tvConsignmentWeight;
        @BindView(R.id.tv_client_name)
        TextView tvClientName;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_date)
        TextView tvTaskDate;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.tv_task_time_slot)
        TextView tvTaskTimeSlot;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.iv_is_synced)
        ImageView ivIsSynced;
        @BindView(R.id.tv_task_retained_tag)
        TextView tvTaskRetainedTag;
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.iv_cod)
        ImageView codImage;
        /**
         * Not annotated, so binding leaves it null; the constructor looks it up with findViewById.
         */
        ImageView taskMoreOption;
        @BindView(R.id.tv_ongoing_task)
        TextView tvOngoingTask;
        @BindView(R.id.ll_weight)
        LinearLayout llWeight;

        private OnStartDragListener mDragStartListener;

        TaskListItemViewHolder(final Context context, View itemView, final OnStartDragListener dragStartListener)
        {
            super(itemView);
            try
            {
                ButterKnife.bind(this, itemView);
                mDragStartListener = dragStartListener;
                taskMoreOption = itemView.findViewById(R.id.iv_task_list_more_option);
                // getColor with a Theme argument exists only from API 23, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue, null));
                } else
                {
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the texts and hides the optional views. The visibility of the date, address,
         * ongoing label, synced icon and menu button is left alone here.
         */
        public void clear()
        {
            try
            {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvClientName.setText("");
                tvConsignmentWeight.setText("");
                tvTaskAddress.setText("");
                tvTaskTimeSlot.setText("");
                tvTaskDate.setText("");
                tvTaskType.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvConsignmentWeight.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvTaskTimeSlot.setVisibility(View.GONE);
                tvClientName.setVisibility(View.GONE);
                llNoOfAttempts.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                llWeight.setVisibility(View.GONE);
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onItemSelected()
        {
            try
            {
                // Highlights the picked-up row, starts the drag through the listener and turns on
                // drag mode, which blocks row taps in every adapter instance while the flag stays
                // set.
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onItemClear()
        {
            try
            {
                // Removes the highlight set in onItemSelected by making the background
                // transparent. isInDragDropMode is not changed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else
                {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Header row holder with only the section title view, which onBindHeaderViewHolder fills.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvSectionTitle = null;

        private SectionViewHolder(View itemView)
        {
            super(itemView);
            try
            {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Non-static inner holder for the empty-state row. ButterKnife.bind fills
     * tvEmptyRecyclerViewTitle through its binding class.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView)
        {
            super(itemView);
            try
            {
                ButterKnife.bind(this, itemView);
            } catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }


}
