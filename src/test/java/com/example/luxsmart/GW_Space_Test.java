/*
 * Drives the Space tab of the signed-in host activity with Robolectric clicks, and checks each
 * outcome twice: in the views the app builds and in the room list the backend stores. Every helper
 * that opens a screen clicks and then waits with GW_Idle_Until, so assertions run only after the
 * asynchronous load or save has reached the views. Cards are read with text and picture, and the
 * backend side with roomNamed, whose JSON text allows substring checks such as the stored image
 * path. The tests start from two stored rooms, which fill exactly one card.
 */
package com.example.luxsmart;

import static com.example.luxsmart.GW_App_Run.GW_Dialog_Texts;
import static com.example.luxsmart.GW_App_Run.GW_Idle;
import static com.example.luxsmart.GW_App_Run.GW_Idle_Until;
import static com.example.luxsmart.GW_App_Run.GW_Texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Space tab: spaces listed two to a card, added, edited and deleted against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GW_Space_Test extends GW_Signed_In {

    @Test
    public void spacesAreListedTwoToACard() {
        openSpaceTab();
        View card = spaceList().getChildAt(0);
        // Two rooms make one card, with the first room in slot 1 and the second in slot 2, which
        // is why a third room opens a second card in addedSpaceIsListed.
        assertEquals(1, spaceList().getChildCount());
        assertEquals("پذیرایی", text(card, R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_1));
        // picture compares the resource id the card's drawable was created from, so the chosen
        // image is checked by its id rather than by pixels.
        assertEquals(R.drawable.gw_image_living_room1, picture(card, R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_1));
        assertEquals("اتاق خواب", text(card, R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_2));
        assertEquals(R.drawable.gw_image_bedroom1, picture(card, R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_2));
    }

    @Test
    public void addedSpaceIsListed() {
        Activity add = openAddSpace();
        type(add, "آشپزخانه");
        // Image choice 12 is stored as the "/image/meetingRoom1.jpg" path checked below and is
        // drawn on the card from gw_image_meeting_room.
        add.findViewById(R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_12).performClick();
        add.findViewById(R.id.SD_ID_Activity_AddSpace_Button_Save).performClick();
        assertTrue(GW_Idle_Until(() -> GW_Dialog_Texts().contains("عملیات با موفقیت انجام شد")));
        // OK on the success dialog is what closes the add screen; GW_Idle(100) lets the finish run
        // before isFinishing is checked.
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_warning_FrameLayoutButton_Ok).performClick();
        GW_Idle(100);
        assertTrue(add.isFinishing());
        assertTrue(roomNamed("آشپزخانه").contains("/image/meetingRoom1.jpg"));

        // Going home and opening the Space tab again makes the tab build its list afresh, now from
        // three rooms.
        host.findViewById(R.id.home).performClick();
        GW_App_Run.GW_Quiet();
        openSpaceTab();
        // With two rooms to a card, the third room is the first slot of card index 1.
        View card = spaceList().getChildAt(1);
        assertEquals("آشپزخانه", text(card, R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_1));
        assertEquals(R.drawable.gw_image_meeting_room, picture(card, R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_1));
    }

    @Test
    public void emptyNameIsNotSent() {
        Activity add = openAddSpace();
        // Nothing is typed, so Save meets an empty name field.
        add.findViewById(R.id.SD_ID_Activity_AddSpace_Button_Save).performClick();
        GW_Idle(300);
        assertEquals("نام فضا را وارد کنید", GW_App_Run.GW_Toast());
        assertFalse(add.isFinishing());
        // The count stays at the two starting rooms, so no room was stored.
        assertEquals(2, backend.rooms().size());
    }

    @Test
    public void nameOfOnlySpacesIsNotSent() {
        Activity add = openAddSpace();
        // A name made only of blanks must get the same toast as an empty one and leave the screen
        // open.
        type(add, "   ");
        add.findViewById(R.id.SD_ID_Activity_AddSpace_Button_Save).performClick();
        GW_Idle(300);
        assertEquals("نام فضا را وارد کنید", GW_App_Run.GW_Toast());
        assertFalse(add.isFinishing());
        assertEquals(2, backend.rooms().size());
    }

    @Test
    public void editedSpaceIsListedWithTheChange() {
        openSpaceTab();
        // Menu_2 of the first card belongs to its second slot, the second room.
        spaceList().getChildAt(0).findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_2).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Edit);
        // The edit sheet is reached through one of its own views, and its other views are searched
        // from that view's root.
        View sheet = GW_App_Run.GW_Dialog_View(R.id.SD_ID_Dialog_EditSpace_EditText_DeviceName).getRootView();
        ((TextView) sheet.findViewById(R.id.SD_ID_Dialog_EditSpace_EditText_DeviceName)).setText("اتاق کودک");
        sheet.findViewById(R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_12).performClick();
        sheet.findViewById(R.id.SD_ID_Dialog_EditSpace_Button_Save).performClick();

        // Waiting on the rebuilt list rather than on the dialog makes sure the card read below
        // already shows the edit.
        assertTrue(GW_Idle_Until(() -> GW_Texts(spaceList()).contains("اتاق کودک")));
        assertTrue(dialogShows("عملیات با موفقیت انجام شد"));
        View card = spaceList().getChildAt(0);
        assertEquals(R.drawable.gw_image_meeting_room, picture(card, R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_2));
        assertTrue(roomNamed("اتاق کودک").contains("/image/meetingRoom1.jpg"));
        // An edit changes the stored room in place, so the count stays at two.
        assertEquals(2, backend.rooms().size());
    }

    @Test
    public void deletedSpaceLeavesTheList() {
        openSpaceTab();
        // Menu_1 of the first card belongs to its first slot, the room named in the confirm
        // question below.
        spaceList().getChildAt(0).findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_1).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete);
        assertTrue(dialogShows("ایا از حذف پذیرایی اطمینان دارید؟"));
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok);

        assertTrue(GW_Idle_Until(() -> !GW_Texts(spaceList()).contains("پذیرایی")));
        assertEquals(List.of("اتاق خواب"), GW_Texts(spaceList()));
        // roomNamed gives the empty string once no stored room has that name.
        assertEquals("", roomNamed("پذیرایی"));
    }

    @Test
    public void refusedDeleteShowsServerMessage() throws IOException {
        openSpaceTab();
        // The room is deleted on the backend without the app knowing, so the list still shows it
        // and the app's own delete then fails with the server's "not found" message in an error
        // dialog.
        otherPhoneDeletesRoom(1);
        spaceList().getChildAt(0).findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_1).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete);
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok);

        assertTrue(GW_Idle_Until(() -> dialogShows("فضا یافت نشد")));
        assertTrue(dialogShows("خطا!"));
    }

    /** Another phone of the same user deletes the room first. */
    private void otherPhoneDeletesRoom(int id) throws IOException {
        // The bearer token comes from the backend for the seeded mobile, so this call passes the
        // same token check as the app's calls; the room id travels as a JSON body on a DELETE.
        Request request = new Request.Builder()
                .url(backend.url() + "/api/Room/Delete")
                .header("Authorization", "Bearer " + backend.tokenFor(GW_App_Run.GW_Seed_Mobile))
                .delete(RequestBody.create("{\"Id\":" + id + "}", MediaType.get("application/json")))
                .build();
        // The response is closed unread, since only the change to the stored rooms matters.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static boolean dialogShows(String text) {
        // A dialog counts only while it is still showing, because getShownDialogs also keeps
        // dialogs that were shown and later dismissed.
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && GW_Texts(dialog.getWindow().getDecorView()).contains(text));
    }

    private void openSpaceTab() {
        host.findViewById(R.id.space).performClick();
        // The list is filled only after the tab loads its rooms, and spaceList() is null until the
        // tab's layout exists, so both are checked before any card is read.
        assertTrue(GW_Idle_Until(() -> spaceList() != null && spaceList().getChildCount() > 0));
        GW_App_Run.GW_Quiet();
    }

    private Activity openAddSpace() {
        host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddSpace);
        return GW_App_Run.GW_Next(host);
    }

    private void type(Activity add, String name) {
        ((TextView) add.findViewById(R.id.SD_ID_Activity_AddSpace_EditText_SpaceName)).setText(name);
    }

    private ViewGroup spaceList() {
        return host.findViewById(R.id.GW_ID_SpaceFragment_LinearLayout_ALLItem);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int picture(View card, int id) {
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The stand-in's stored room of that name as JSON text, or "". */
    private String roomNamed(String name) {
        // Rooms are matched by exact name, and the first match is returned.
        for (JsonElement room : backend.rooms()) {
            if (room.getAsJsonObject().get("name").getAsString().equals(name)) return room.toString();
        }
        return "";
    }
}
