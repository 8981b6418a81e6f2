/*
 * Extends MainActivity to fill its view fields and forward view clicks to its handler methods
 * whenever a content view is set. During onCreate it makes its own notifier the current one, so
 * the registration made in init reaches it, and then restores the previous notifier. Each
 * setContentView override calls the superclass first and then fires that notifier, which calls
 * onViewChanged with this activity as the view finder. onViewChanged looks up views by id, stores
 * them in inherited fields and attaches listeners that call the matching parent method.
 */
package com.tortatra.notable.library;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and used as the notifier for the whole of onCreate, so listeners
     * registered there reach this object and not another activity's helper.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // The static call registers with whichever notifier is current, which onCreate has just
        // set to annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Fields are assigned even when the lookup finds nothing, for example in a layout that
        // lacks the id, so the null checks below skip wiring rather than throwing.
        orangeCheckmark = ((ImageButton) finder.findViewById(R.id.checkmark_orange));
        dateButton = ((Button) finder.findViewById(R.id.dateBtn));
        redCheckmark = ((ImageButton) finder.findViewById(R.id.checkmark_red));
        timeButton = ((Button) finder.findViewById(R.id.TimeBtn));
        grayCheckmark = ((ImageButton) finder.findViewById(R.id.checkmark_gray));
        greenCheckmark = ((ImageButton) finder.findViewById(R.id.checkmark_green));
        reminderSetLayout = ((RelativeLayout) finder.findViewById(R.id.reminder_set));
        reminderNoneLayout = ((RelativeLayout) finder.findViewById(R.id.reminder_none));
        // Kept as a local, not a field, because only its click forwarding is needed.
        View reminderAddButton = finder.findViewById(R.id.reminderAddBtn);
        if (reminderAddButton!= null) {
            reminderAddButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.reminderAddClicked();
                }

            }
            );
        }
        if (orangeCheckmark!= null) {
            orangeCheckmark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.orangeCheckmarkClicked();
                }

            }
            );
        }
        if (dateButton!= null) {
            dateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.dateButtonClicked();
                }

            }
            );
        }
        if (greenCheckmark!= null) {
            greenCheckmark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.greenCheckmarkClicked();
                }

            }
            );
        }
        if (redCheckmark!= null) {
            redCheckmark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.redCheckmarkClicked();
                }

            }
            );
        }
        if (timeButton!= null) {
            timeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.timeButtonClicked();
                }

            }
            );
        }
        if (grayCheckmark!= null) {
            grayCheckmark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.grayCheckmarkClicked();
                }

            }
            );
        }
        // Also local only; a click here calls cancelAlarmClicked on the parent.
        View cancelAlarmButton = finder.findViewById(R.id.cancelAlarmSet);
        if (cancelAlarmButton!= null) {
            cancelAlarmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.cancelAlarmClicked();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init so the registration reaches annotationHelper; the old
        // notifier is restored after super.onCreate so later registrations elsewhere go back to
        // it.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed()
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key is still passed to the superclass after onBackPressed runs, and its result is
        // returned unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the superclass call so the lookups in onViewChanged see the new view
        // hierarchy; each later call looks up the views again and attaches new listeners.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        annotationHelper.notifyViewChanged(this);
    }

}
