/*
 * Robolectric tests of the host screen reached after sign-in: bottom navigation, the add menu, and
 * the brand chooser that sets the logo. Each test clicks through host views inherited from
 * GW_Signed_In and idles with GW_App_Run.GW_Idle before checking fragments, started activities or
 * drawables. The brand test also relaunches a signed-in host to check that the choice outlasts the
 * screen.
 */
package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_1_Activity;
import com.example.luxsmart.GW_AddComponents.GW_Add_Senario_Activity;
import com.example.luxsmart.GW_AddComponents.GW_Add_Space_Activity;
import com.example.luxsmart.GW_FragmentManager.GW_Activity_Fragment;
import com.example.luxsmart.GW_FragmentManager.GW_Home_Fragment;
import com.example.luxsmart.GW_FragmentManager.GW_Senario_Fragment;
import com.example.luxsmart.GW_FragmentManager.GW_Setting_Fragment;
import com.example.luxsmart.GW_FragmentManager.GW_Space_Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The host screen that sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class GW_Host_Test extends GW_Signed_In {

    @Test
    public void bottomNavigationShowsEachPage() {
        BottomNavigationView navigation = host.findViewById(R.id.bottomNavigationView);
        // Home is the page shown first.
        assertPage(navigation, R.id.home, GW_Home_Fragment.class);
        // items and pages are matched by index. The walk ends back on home, so returning to the
        // first page is also checked.
        int[] items = {R.id.space, R.id.scenario, R.id.activity, R.id.setting, R.id.home};
        Class<?>[] pages = {GW_Space_Fragment.class, GW_Senario_Fragment.class, GW_Activity_Fragment.class,
                GW_Setting_Fragment.class, GW_Home_Fragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.findViewById(items[i]).performClick();
            // Gives the fragment transaction 200 ms to complete before the container is inspected.
            GW_App_Run.GW_Idle(200);
            assertPage(navigation, items[i], pages[i]);
        }
    }

    @Test
    public void addMenuRowsStartAddScreens() {
        int[] rows = {R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddDevice, R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddSpace,
                R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddScenario};
        Class<?>[] screens = {GW_AddDevice_Step_1_Activity.class, GW_Add_Space_Activity.class, GW_Add_Senario_Activity.class};
        for (int i = 0; i < rows.length; i++) {
            host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add).performClick();
            GW_App_Run.GW_Idle(100);
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            int shown = ShadowDialog.getShownDialogs().size();
            // A second add click while the menu shows must not stack another dialog, so the shown
            // count is unchanged.
            host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add).performClick();
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            menu.findViewById(rows[i]).performClick();
            GW_App_Run.GW_Idle(100);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity its own row started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void brandChoiceSetsLogoNowAndOnNextStart() {
        ImageView logo = host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_BrandCompany);
        // The second brand's logo is the default, which is why saved starts at 1.
        assertEquals(R.drawable.gw_logo_luxsmart, logoOf(logo));
        int[] rows = {R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_Goldware, R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_LuxSmart,
                R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_ASA};
        int[] radios = {R.id.GW_ID_Dialog_ChooseBrand_RadioButton_Goldware, R.id.GW_ID_Dialog_ChooseBrand_RadioButton_LuxSmart,
                R.id.GW_ID_Dialog_ChooseBrand_RadioButton_ASA};
        int[] logos = {R.drawable.gw_logo_goldware, R.drawable.gw_logo_luxsmart, R.drawable.gw_logo_asa};
        int saved = 1;
        for (int i = 0; i < rows.length; i++) {
            logo.performClick();
            GW_App_Run.GW_Idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (int r = 0; r < radios.length; r++) {
                // Exactly one radio, the one for the last saved choice, is checked when the dialog
                // opens.
                assertEquals(r == saved, ((RadioButton) dialog.findViewById(radios[r])).isChecked());
            }
            dialog.findViewById(rows[i]).performClick();
            // Picking a row does not close the dialog here, so it is cancelled before the logo is
            // checked.
            dialog.cancel();
            GW_App_Run.GW_Idle(100);
            assertEquals(logos[i], logoOf(logo));
            saved = i;
        }
        // The loop last picked the third brand, so a fresh signed-in launch must show its logo.
        Activity next = GW_App_Run.GW_Launch_Signed_In(backend);
        assertEquals(R.drawable.gw_logo_asa, logoOf(next.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_BrandCompany)));
    }

    private static void assertPage(BottomNavigationView navigation, int item, Class<?> page) {
        // Looks up whichever fragment sits in the host's container, then checks its class, that
        // its view is shown, and that the matching item is selected.
        Fragment shown = ((FragmentActivity) navigation.getContext()).getSupportFragmentManager()
                .findFragmentById(R.id.GW_ID_FragmentManager_Activity_FrameLayout);
        assertEquals(page, shown.getClass());
        assertTrue(shown.getView().isShown());
        assertEquals(item, navigation.getSelectedItemId());
    }

    private static int logoOf(ImageView logo) {
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }
}
