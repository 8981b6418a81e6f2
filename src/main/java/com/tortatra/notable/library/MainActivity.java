/*
 * Shows a main screen where the user picks one of four colours and can schedule a single reminder
 * alarm. The chosen colour is stored in the default shared preferences under "color" and redrawn
 * on every resume, so a change made on the preferences screen appears on return. The reminder
 * Calendar is shared state: adding a reminder resets it to now, and the date and time pickers each
 * edit part of it and reschedule. Cancelling removes the alarm by building an equal PendingIntent.
 */
package com.tortatra.notable.library;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.*;

import java.util.Calendar;

import static java.util.Calendar.*;

public class MainActivity extends Activity {

    ImageButton orangeCheckmark, redCheckmark, grayCheckmark, greenCheckmark;
    Button dateButton, timeButton;
    RelativeLayout reminderSetLayout, reminderNoneLayout;

    /**
     * Keeps the pending reminder across picker dialogs; each picker changes only its own fields,
     * so separate date and time picks combine into one moment.
     */
    private final Calendar reminder = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to "orange" when no colour has been stored yet, so a first launch checks the
        // orange button.
        showColor(PreferenceManager.getDefaultSharedPreferences(this).getString("color", "orange"));
    }

    /** For HasViews. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void menuBtn(View view) {
        startActivity(new Intent(this, PreferencesActivity.class));
    }

    void orangeCheckmarkClicked() {
        chooseColor("orange");
    }

    void redCheckmarkClicked() {
        chooseColor("red");
    }

    void grayCheckmarkClicked() {
        chooseColor("gray");
    }

    void greenCheckmarkClicked() {
        chooseColor("green");
    }

    private void chooseColor(String color) {
        // apply writes in the background, so showColor takes the argument directly instead of
        // reading the preference back.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("color", color).apply();
        showColor(color);
    }

    private void showColor(String color) {
        for (ImageButton checkmark : new ImageButton[] {orangeCheckmark, redCheckmark, grayCheckmark, greenCheckmark}) {
            // Each button's tag holds its colour name. Only the matching button gets the checkbox
            // drawable, and resource 0 clears the image on the others.
            checkmark.setImageResource(color.equals(checkmark.getTag()) ? android.R.drawable.checkbox_on_background : 0);
        }
    }

    void reminderAddClicked() {
        reminder.setTimeInMillis(System.currentTimeMillis());
        showReminder();
        reminderNoneLayout.setVisibility(View.GONE);
        reminderSetLayout.setVisibility(View.VISIBLE);
    }

    void dateButtonClicked() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based as in Calendar, so it is passed through unchanged. The hour
                // and minute already set are kept.
                reminder.set(year, month, dayOfMonth);
                setAlarm();
            }
        }, reminder.get(YEAR), reminder.get(MONTH), reminder.get(DAY_OF_MONTH)).show();
    }

    void timeButtonClicked() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // HOUR_OF_DAY takes the 0–23 value the picker reports, whether or not the dialog
                // displays 24-hour time.
                reminder.set(HOUR_OF_DAY, hourOfDay);
                reminder.set(MINUTE, minute);
                setAlarm();
            }
        }, reminder.get(HOUR_OF_DAY), reminder.get(MINUTE), DateFormat.is24HourFormat(this)).show();
    }

    /**
     * AlarmManager matches the alarm by an equal PendingIntent, and alarmIntent always builds one
     * with the same component and request code 0.
     */
    void cancelAlarmClicked() {
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarmIntent());
        reminderSetLayout.setVisibility(View.GONE);
        reminderNoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * RTC_WAKEUP fires at wall-clock time even if the device is asleep. Setting again with an
     * equal PendingIntent replaces the earlier alarm rather than adding a second one.
     */
    private void setAlarm() {
        showReminder();
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, reminder.getTimeInMillis(), alarmIntent());
    }

    private PendingIntent alarmIntent() {
        // When the alarm fires, it opens this activity again.
        return PendingIntent.getActivity(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_IMMUTABLE);
    }

    private void showReminder() {
        dateButton.setText(DateFormat.getDateFormat(this).format(reminder.getTime()));
        timeButton.setText(DateFormat.getTimeFormat(this).format(reminder.getTime()));
    }
}
