/*
 * Drives the tutor application form opened from system settings. It checks the switch from the
 * first tab to the CV fragment, and that education rows can be added only when the last is
 * complete and removed down to one. It also covers single-choice grades, the birth date dialog and
 * the age derived from it, the sex popup, and the advantage text entered on InputActivity. The
 * test logs no one in and calls no API, so it checks screen state only.
 */
package com.qualezo.note;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.qualezo.note.activity.BanXueTeacherApplyActivity;
import com.qualezo.note.activity.InputActivity;
import com.qualezo.note.activity.SystemSettingActivity;
import com.qualezo.note.widget.CVItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorApplyTest extends TestBackend {

    /** Lays a list out so that its rows exist; gives the row at that position. */
    private static View row(BanXueTeacherApplyActivity activity, int list, int position) {
        // Same layout pass as in TeamTest, with up to 4000 pixels of height; without it
        // findViewHolderForAdapterPosition returns null.
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tip2(BanXueTeacherApplyActivity activity, int id) {
        // The assertions use getTip2 as the value an item shows after a choice.
        return ((CVItemView) activity.findViewById(id)).getTip2();
    }

    @Test
    public void cvFormFromTheProgressTab() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.btn_teacher_apply);
        BanXueTeacherApplyActivity apply = next(settings, BanXueTeacherApplyActivity.class);
        List<Fragment> tabs = apply.getSupportFragmentManager().getFragments();
        // The fragments come in the manager's order; the CV tab (index 1) starts hidden and the
        // other one visible.
        assertEquals(View.GONE, tabs.get(1).getView().getVisibility());
        click(apply, R.id.submitCV);
        assertEquals(View.VISIBLE, tabs.get(1).getView().getVisibility());
        assertEquals(View.GONE, tabs.get(0).getView().getVisibility());

        // An education row is added only once the last one is complete, and removed again.
        RecyclerView edu = apply.findViewById(R.id.eduRv);
        click(apply, R.id.eduAdd);
        assertEquals("请先完善当前内容", ShadowToast.getTextOfLatestToast());
        // The refused add leaves the single empty row in place.
        assertEquals(1, edu.getAdapter().getItemCount());
        // All three fields of the row are filled, and only then is another row accepted.
        View first = row(apply, R.id.eduRv, 0);
        ((TextView) first.findViewById(R.id.et_school)).setText("师范大学");
        ((TextView) first.findViewById(R.id.et_major)).setText("数学");
        ((TextView) first.findViewById(R.id.et_time)).setText("2018-2022");
        click(apply, R.id.eduAdd);
        assertEquals(2, edu.getAdapter().getItemCount());
        // The remove button is only visible while there is more than one row.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.eduSub).getVisibility());
        click(apply, R.id.eduSub);
        assertEquals(1, edu.getAdapter().getItemCount());
        assertEquals(View.GONE, apply.findViewById(R.id.eduSub).getVisibility());

        // One grade is chosen at a time.
        row(apply, R.id.gradeRv, 0).performClick();
        row(apply, R.id.gradeRv, 2).performClick();
        // Choosing row 2 clears row 0's mark; the chosen row's text gets a "✓ " prefix.
        assertEquals("一年级", ((TextView) row(apply, R.id.gradeRv, 0)).getText().toString());
        assertEquals("✓ 三年级", ((TextView) row(apply, R.id.gradeRv, 2)).getText().toString());

        // Born twenty years ago tomorrow: 19 until the birthday.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        birth.add(Calendar.DAY_OF_MONTH, 1);
        click(apply, R.id.birth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The chosen date is shown in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()), tip2(apply, R.id.birth));
        // The age counts completed years only, so the birthday still to come tomorrow keeps it at
        // 19.
        assertEquals("19岁", tip2(apply, R.id.age));

        click(apply, R.id.sex);
        // The sex item opens a PopupWindow, reached through the shadow application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_female).performClick();
        assertEquals("女", tip2(apply, R.id.sex));

        click(apply, R.id.advantage);
        InputActivity input = next(apply, InputActivity.class);
        // The input screen starts empty because no advantage has been set yet.
        assertEquals("", ((TextView) input.findViewById(R.id.et_input)).getText().toString());
        type(input, R.id.et_input, "耐心细致，擅长启发");
        click(input, R.id.btn_confirm);
        // The form shows the text right after the confirm click, without an await.
        assertEquals("耐心细致，擅长启发", tip2(apply, R.id.advantage));
    }
}
