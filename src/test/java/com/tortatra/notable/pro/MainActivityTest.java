/*
 * Robolectric tests that launch MainActivity through the package's launcher intent before each
 * test and drive it by clicking its views. Helpers check which reminder layout is visible and
 * which checkmark has a drawable. The tests cover the first screen, adding a reminder, picking a
 * date and time through dialogs, and cancelling the alarm. They also check that a chosen colour
 * survives a relaunch and that a change on the preferences screen shows up on resume.
 */
package com.tortatra.notable.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.preference.ListPreference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.*;

import com.tortatra.notable.library.*;

import java.util.Date;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Using the launcher intent also checks that the manifest routes the launcher to
        // MainActivity.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tortatra.notable.library");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void assertReminderShown(boolean shown) {
        assertEquals(shown, view(R.id.reminder_set).isShown());
        assertEquals(!shown, view(R.id.reminder_none).isShown());
    }

    private void assertChecked(int checked) {
        for (int id : new int[] {R.id.checkmark_orange, R.id.checkmark_red, R.id.checkmark_gray, R.id.checkmark_green}) {
            // A checkmark counts as checked when it has a drawable, because showColor sets
            // resource 0 on all the others.
            assertEquals(id == checked, ((ImageButton) view(id)).getDrawable() != null);
        }
    }

    /**
     * Pressing the positive button makes the picker dialog deliver its values to the activity's
     * listener.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void startShowsMainScreen() {
        assertReminderShown(false);
        assertChecked(R.id.checkmark_orange);
    }

    @Test
    public void reminderAddedPickedAndCancelled() {
        view(R.id.reminderAddBtn).performClick();
        assertReminderShown(true);
        assertEquals(DateFormat.getDateFormat(activity).format(new Date()), ((Button) view(R.id.dateBtn)).getText());

        view(R.id.dateBtn).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 4, 20);
        confirm();
        view(R.id.TimeBtn).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(7, 45);
        confirm();
        // Runs the queued main-looper work before the alarm is inspected.
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        Date alarm = new Date(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // 2030-05-20 at 07:45 local time shows that the separate date and time picks combined into
        // one alarm.
        assertEquals("203005200745", DateFormat.format("yyyyMMddHHmm", alarm));

        view(R.id.cancelAlarmSet).performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertReminderShown(false);
    }

    @Test
    public void colourChosenOnEitherScreenIsChecked() {
        view(R.id.checkmark_red).performClick();
        // Relaunching builds a new activity, so red still being checked shows the choice was read
        // back from preferences.
        launch();
        assertChecked(R.id.checkmark_red);
        view(R.id.menuBtn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, opened).setup().get();
        // Expects the colour list preference to be the first item on the preference screen.
        ListPreference color = (ListPreference) preferences.getListView().getAdapter().getItem(0);
        assertEquals("red", color.getValue());
        color.setValue("green");
        // Pause then resume triggers onResume, which rereads the stored colour.
        controller.pause().resume();
        assertChecked(R.id.checkmark_green);
    }
}
