/*
 * Drives the family, room, member, sub-family, device-sharing and group screens under Robolectric
 * against an HTTP server on localhost that the StandIn rule provides, then checks each outcome on
 * screen and in the server's JSON. Each test builds an activity with the extras its opener would
 * pass, taps or clicks views, and uses await to pump the main looper until a toast, a list count
 * or a server field matches. Flows across several screens are chained by hand: the intent one
 * activity started is handed to open, and the child's result code and intent go back to the parent
 * through receiveResult. Before each test, signedIn signs in user 1 and seeds the app's cached
 * family list for PRODUCT with the server's first family, which editFamily, confirmedMember and
 * familyJson rely on. families, subFamily, get, send and put read or change the server directly,
 * without going through the app.
 */
package net.dalvovel.duobao.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.share.ShareDeviceActivity;
import net.dalvovel.duobao.databinding.ReqSubItemLayoutBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/**
 * Families against the stand-in server: from the app's start through the me tab into the families,
 * and each other screen started with the intent that its opener gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class FamiliesTest {
    /**
     * JUnit applies this rule around each test; every direct request below reads the port of its
     * server.
     */
    @Rule
    public StandIn standIn = new StandIn();

    static {
        // as on a phone, retrofit hands its answers to the main thread (its platform is read once)
        String vm = System.getProperty("java.vm.name");
        // The builder on the next line exists only to trigger Retrofit's one-time platform
        // detection while the VM name reads as Dalvik, and is then discarded. Because callbacks
        // are posted to the main looper, every test must idle ShadowLooper to see a response.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        // The real name is put back at once, so only that single detection sees the changed value.
        System.setProperty("java.vm.name", vm);
    }

    /**
     * Product id used in every intent extra and cache call. Its first digit is what the me-tab
     * test checks with productId / 10000 == 2 to tell that the beta products have loaded.
     */
    private static final String PRODUCT = "20002";
    private Application app;
    /**
     * JSON of the server's first family for user 1, read again before each test. The room,
     * contained-device and sub-family screens receive it as their family extra, and
     * confirmedMember parses a copy of it.
     */
    private String familyJson;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the build's application id is net.dalvovel.duobao.beta: the app picks the beta products
        // (AppConfigUtils keeps the first test's application for the whole class)
        app.getApplicationInfo().processName = app.getApplicationInfo().packageName = app.getPackageName() + ".beta";
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}", User.class);
        // Read from the server at the start of every test, so it reflects what the server holds
        // then. Every test takes index 0 to be family 1, the id the edit intents pass.
        familyJson = families().get(0).toString();
        // The brackets turn the single object into a one-element array. The anonymous TypeToken
        // subclass keeps List<Family> as the runtime type Gson needs.
        List<Family> families = new Gson().fromJson("[" + familyJson + "]", new TypeToken<List<Family>>() { }.getType());
        // Seeds the per-product family cache that the screens read. Without it, the screens opened
        // directly below would start with no families.
        AppConfigUtils.getInstance(app).setFamilyList(PRODUCT, families);
    }

    @Test
    public void addFamilyNeedsNameAndAddress() throws Exception {
        // The first tap sends an address but no name, so the screen must stay open and the server
        // must still list exactly one family.
        Intent intent = new Intent(app, AddFamilyActivity.class).putExtra("productId", PRODUCT);
        AddFamilyActivity activity = Robolectric.buildActivity(AddFamilyActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.tv_familyAddress)).setText("二号路2号");
        Screens.tap(activity.findViewById(R.id.tv_addFamily));
        // A plain sleep followed by an idle gives any stray request time to arrive before
        // asserting that nothing changed. await cannot be used here because it only waits for
        // something to become true.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(1, families().size());

        ((TextView) activity.findViewById(R.id.tv_familyName)).setText("新家");
        // With both fields set the add goes through: the screen finishes with result code 4, and
        // the new family is second in user 1's master list.
        Screens.tap(activity.findViewById(R.id.tv_addFamily));
        await(activity::isFinishing);
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("新家", families().get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void invitationAccepted() throws Exception {
        // the seeded member (user 2) is invited to family 1 and has not answered yet
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":2,\"userName\":\"member\",\"telephone\":\"13800000002\"}", User.class);
        // A sticky post, so the activity's subscriber still receives it when it registers during
        // setup, even though the post comes first.
        EventBus.getDefault().postSticky("findFamilyRsp");   // as the home screen posts once the families are in
        Intent intent = new Intent(app, ManagerFamilyActivity.class).putExtra("productId", PRODUCT);
        ManagerFamilyActivity activity = Robolectric.buildActivity(ManagerFamilyActivity.class, intent).setup().get();
        RecyclerView invitations = activity.findViewById(R.id.recyclerView2);
        // recyclerView2 holds the invitations addressed to the signed-in user. Exactly one is
        // expected, the seeded invitation from family 1.
        await(() -> invitations.getAdapter().getItemCount() == 1);
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition would return null.
        invitations.measure(0, 0);
        invitations.layout(0, 0, 1080, 4000);
        invitations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept).performClick();
        // The toast names the inviter's phone and the family name, which shows the accept request
        // succeeded.
        await(() -> "加入13800000001-\"示例之家\"".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, invitations.getAdapter().getItemCount());
        // Status 2 is the accepted state, the same value confirmedMember writes and the sub-family
        // test calls INVITE_CONFIRM.
        assertEquals(2, families().get(0).getAsJsonObject().getAsJsonArray("member").get(0).getAsJsonObject().get("inviterStatus").getAsInt());
        EventBus.getDefault().removeStickyEvent("findFamilyRsp");
    }

    @Test
    public void theBackIconReturnsTheFamilyList() throws Exception {
        EventBus.getDefault().postSticky("findFamilyRsp");   // as the home screen posts once the families are in
        Intent intent = new Intent(app, ManagerFamilyActivity.class).putExtra("productId", PRODUCT);
        ManagerFamilyActivity activity = Robolectric.buildActivity(ManagerFamilyActivity.class, intent).setup().get();
        // Removed right after setup, once the subscriber has already received it, so later tests
        // start without the sticky event.
        EventBus.getDefault().removeStickyEvent("findFamilyRsp");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // The back icon finishes with result code 123 and puts the family list in the result
        // extras. It holds one entry, as seeded.
        assertEquals(123, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getCharSequenceArrayListExtra("familyList").size());
    }

    @Test
    public void roomAddedAndRemoved() throws Exception {
        Intent intent = new Intent(app, ManagerRoomActivity.class).putExtra("productId", PRODUCT).putExtra("family", familyJson);
        ManagerRoomActivity activity = Robolectric.buildActivity(ManagerRoomActivity.class, intent).setup().get();
        Screens.tap(activity.findViewById(R.id.iv_addRoom));
        // getNextStartedActivity removes the intent from the queue, so edit is exactly the intent
        // the add icon started.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRoomActivity.class.getName(), edit.getComponent().getClassName());

        EditRoomActivity editRoom = Robolectric.buildActivity(EditRoomActivity.class, edit).setup().get();
        Screens.tap(editRoom.findViewById(R.id.iv_checkMark));
        assertFalse(editRoom.isFinishing());    // an empty name is not taken
        ((TextView) editRoom.findViewById(R.id.tv_roomName)).setText("卧室");
        Screens.tap(editRoom.findViewById(R.id.iv_checkMark));
        assertTrue(editRoom.isFinishing());

        // Hands the editor's result back to the room screen, as the framework would after
        // finish(). That result is what makes the room screen send the add request.
        shadowOf(activity).receiveResult(edit, shadowOf(editRoom).getResultCode(), shadowOf(editRoom).getResultIntent());
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new room sits at index 2, so the family has two rooms before the add and two again
        // after the delete below.
        JsonArray rooms = families().get(0).getAsJsonObject().getAsJsonArray("rooms");
        assertEquals("卧室", rooms.get(2).getAsJsonObject().get("name").getAsString());

        // The toast is cleared so the next await waits for the delete toast rather than matching
        // the earlier success toast.
        ShadowToast.reset();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Adapter position 3 exists here, so the room list shows at least one row more than the
        // family's three rooms.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, families().get(0).getAsJsonObject().getAsJsonArray("rooms").size());
    }

    @Test
    public void meTabFamilyInvitesAMemberFoundByPhone() throws Exception {
        // from the app's start: the splash moves the signed-in user on to MainActivity
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        // Stores the login record the splash reads to treat user 1 as signed in. The record is the
        // user object the server returns for that phone.
        base.putString(app.getString(R.string.LOGIN), get("/v2/user/phone/13800000001").get("result").toString());
        // Records privacy consent as already given, as it would be for a returning user.
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
        // Clears any cached app config so the splash and MainActivity load it fresh.
        AppConfigUtils.getInstance(app).setAppConfig(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper three seconds lets the splash's delayed work run and start
        // MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent start = shadowOf(splash.get()).getNextStartedActivity().putExtra(app.getString(R.string.getAppInfo), true);   // an earlier test's rc config is not kept
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start).setup();
        try {
            Spinner products = main.get().findViewById(R.id.spinner);
            await(() -> main.get().getProductId() != null && main.get().getProductId() / 10000 == 2);   // the beta products are in
            // Selects the breaker product by its label. If it is already selected, position 0 is
            // chosen first and the looper idled, so setSelection(i) is a real change and the
            // spinner's listener fires.
            for (int i = 0; i < products.getCount(); i++) if ("智能断路器NB".equals(products.getItemAtPosition(i))) {
                if (products.getSelectedItemPosition() == i) products.setSelection(0);
                ShadowLooper.idleMainLooper();
                products.setSelection(i);
            }
            await(() -> Long.valueOf(PRODUCT).equals(main.get().getProductId()));
            ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
            ShadowLooper.idleMainLooper();
            while (shadowOf(main.get()).getNextStartedActivity() != null) ; // the home screen's own starts
            main.get().findViewById(R.id.tv_manageHousehold).performClick();
            ManagerFamilyActivity manager = open(ManagerFamilyActivity.class, shadowOf(main.get()).getNextStartedActivity());
            RecyclerView list = manager.findViewById(R.id.recyclerView);
            await(() -> list.getAdapter().getItemCount() == 1);
            // Row 0 is family 1, the only family user 1 has.
            row(list, 0).findViewById(R.id.rl_item).performClick();
            EditFamilyActivity edit = open(EditFamilyActivity.class, shadowOf(manager).getNextStartedActivity());
            invite(edit);
        } finally {   // its pushes and consumers end with it
            // The activities are torn down even when an assertion fails.
            main.pause().stop().destroy();
            splash.pause().stop().destroy();
        }
    }

    /** EditFamilyActivity -> ManagerShareMemberActivity -> InviteMemberActivity -> MemberDetailActivity, and the results back. */
    private void invite(EditFamilyActivity edit) throws Exception {
        // The share row starts the member picker. Its intent is kept so the picker's result can be
        // routed back to this screen.
        edit.findViewById(R.id.tv_shareMember).performClick();
        Intent share = shadowOf(edit).getNextStartedActivity();
        ManagerShareMemberActivity shareMember = open(ManagerShareMemberActivity.class, share);
        shareMember.findViewById(R.id.rl_phoneAccount).performClick();
        Intent search = shadowOf(shareMember).getNextStartedActivity();
        InviteMemberActivity invite = open(InviteMemberActivity.class, search);
        EditText phone = invite.findViewById(R.id.et_phone);
        phone.setText("13900000009");    // a phone that no user has
        invite.findViewById(R.id.tv_search).performClick();
        await(() -> "无法找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown phone only shows a toast; no detail screen is started.
        assertEquals(null, shadowOf(invite).getNextStartedActivity());

        phone.setText("13800000003");
        invite.findViewById(R.id.tv_search).performClick();
        // peek rather than get, so the intent stays queued for the getNextStartedActivity on the
        // next line.
        await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent found = shadowOf(invite).getNextStartedActivity();
        MemberDetailActivity detail = open(MemberDetailActivity.class, found);
        detail.findViewById(R.id.tv_confirm).performClick();
        // Results go back innermost first: detail to invite, invite to the member picker, the
        // picker to the edit screen. Each receiveResult uses the intent that started that child,
        // as the platform matches results by request.
        shadowOf(invite).receiveResult(found, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(shareMember).receiveResult(search, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        shadowOf(edit).receiveResult(share, shadowOf(shareMember).getResultCode(), shadowOf(shareMember).getResultIntent());
        await(() -> "等待确认".equals(ShadowToast.getTextOfLatestToast()));
        // The invited user is member index 1 because the seeded member already holds index 0.
        JsonObject invited = families().get(0).getAsJsonObject().getAsJsonArray("member").get(1).getAsJsonObject();
        assertEquals(3, invited.get("id").getAsInt());
        assertEquals(1, invited.get("inviterStatus").getAsInt());    // INVITE_REQUEST
    }

    @Test
    public void familyRenamed() throws Exception {
        EditFamilyActivity edit = editFamily();
        edit.findViewById(R.id.rl_familyName).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(" 新家名 ");
        dialog.findViewById(R.id.done).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新家名", ((TextView) edit.findViewById(R.id.tv_familyName)).getText().toString());
        // A rename must not create a second family.
        assertEquals(1, families().size());
        assertEquals("新家名", families().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aMemberPickedWhileTheEditScreenWasRecreatedIsInvited() throws Exception {
        ActivityController<EditFamilyActivity> edit = Robolectric.buildActivity(EditFamilyActivity.class, editFamilyIntent()).setup();
        edit.get().findViewById(R.id.tv_shareMember).performClick();
        Intent share = shadowOf(edit.get()).getNextStartedActivity();
        edit.get().findViewById(R.id.rl_familyName).performClick();
        // recreate() destroys and rebuilds the activity with saved state, as a rotation does. The
        // rename dialog opened just before has to come back, and the pending picker result has to
        // reach the new instance.
        edit.recreate();    // the phone is turned while the member picker is open (and the rename dialog under it)
        ShadowLooper.idleMainLooper();
        assertEquals("the rename dialog comes back in its own form", app.getString(R.string.set_family_name_string),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Result code 2 with a user extra is how the member picker answers, the same shape
        // deviceSharedWithAUser sends. It is delivered to the recreated instance.
        shadowOf(edit.get()).receiveResult(share, 2, new Intent().putExtra("user", get("/v2/user/phone/13800000003").get("result").toString()));
        await(() -> "等待确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, families().get(0).getAsJsonObject().getAsJsonArray("member").get(1).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void familyDeletedByItsMaster() throws Exception {
        EditFamilyActivity edit = editFamily();
        edit.findViewById(R.id.tv_btnFamily).performClick();
        await(edit::isFinishing);
        // Deleting the family finishes the edit screen with result code 3, and user 1's master
        // list becomes empty.
        assertEquals(3, shadowOf(edit).getResultCode());
        assertEquals(0, families().size());
    }

    @Test
    public void memberRemoved() throws Exception {
        // Rewrites only the app's cached copy, so the member shows as accepted without changing
        // the server.
        confirmedMember();
        EditFamilyActivity edit = editFamily();
        RecyclerView members = edit.findViewById(R.id.recyclerView_member);
        row(members, 1).findViewById(R.id.rl_item).performClick();    // the master is row 0
        Intent detailIntent = shadowOf(edit).getNextStartedActivity();
        MemberDetailActivity detail = open(MemberDetailActivity.class, detailIntent);
        detail.findViewById(R.id.tv_remove_cancel).performClick();
        // Result code 3 is the detail screen's remove answer for an accepted member.
        // pendingInvitationWithdrawn gets 4 for a member who has not answered.
        assertEquals(3, shadowOf(detail).getResultCode());
        shadowOf(edit).receiveResult(detailIntent, 3, shadowOf(detail).getResultIntent());
        await(() -> "移除成员成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the master's row remains in the member list.
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(0, families().get(0).getAsJsonObject().getAsJsonArray("member").size());
    }

    @Test
    public void pendingInvitationWithdrawn() throws Exception {
        // Sets the current product, as confirmedMember also does, before the member detail screen
        // is used.
        AppConfigUtils.getInstance(app).setCurrProductBean(Long.valueOf(PRODUCT), "智能断路器NB");
        EditFamilyActivity edit = editFamily();    // the seeded member (user 2) has not answered yet
        RecyclerView members = edit.findViewById(R.id.recyclerView_member);
        row(members, 1).findViewById(R.id.rl_item).performClick();
        Intent detailIntent = shadowOf(edit).getNextStartedActivity();
        MemberDetailActivity detail = open(MemberDetailActivity.class, detailIntent);
        detail.findViewById(R.id.tv_remove_cancel).performClick();
        // Code 4 means withdrawing a pending invitation. The server's member list is then empty,
        // as with a removal.
        assertEquals(4, shadowOf(detail).getResultCode());
        shadowOf(edit).receiveResult(detailIntent, 4, shadowOf(detail).getResultIntent());
        await(() -> "撤销共享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(0, families().get(0).getAsJsonObject().getAsJsonArray("member").size());
    }

    @Test
    public void memberLeavesFamily() throws Exception {
        confirmedMember();
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":2,\"userName\":\"member\",\"telephone\":\"13800000002\"}", User.class);
        EditFamilyActivity edit = editFamily();
        // Signed in as the member rather than the master, the same button offers to leave the
        // family instead of deleting it.
        assertEquals(app.getString(R.string.exitFamily), ((TextView) edit.findViewById(R.id.tv_btnFamily)).getText().toString());
        edit.findViewById(R.id.tv_btnFamily).performClick();
        await(edit::isFinishing);
        assertEquals(2, shadowOf(edit).getResultCode());    // the family list drops it
        assertEquals(1, families().size());
        assertEquals(0, families().get(0).getAsJsonObject().getAsJsonArray("member").size());
    }

    @Test
    public void editFamilyOpensRoomsDevicesAndSubFamilies() throws Exception {
        EditFamilyActivity edit = editFamily();
        edit.findViewById(R.id.rl_room).performClick();
        assertEquals(ManagerRoomActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        edit.findViewById(R.id.rl_deviceList).performClick();
        assertEquals(FamilyContainDeviceActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        edit.findViewById(R.id.tv_subFamily).performClick();
        // familyPickerView is read directly from the activity to reach the picker's content view.
        View picker = edit.familyPickerView.getContentView();
        picker.findViewById(R.id.pickerConfirm).performClick();
        // Confirming with no family ticked shows the not-selected toast and starts nothing.
        assertEquals(app.getString(R.string.not_select_subfamily), ShadowToast.getTextOfLatestToast());   // nothing picked
        row(picker.findViewById(R.id.pickerList), 0).findViewById(R.id.ll_item).performClick();     // the family itself
        picker.findViewById(R.id.pickerConfirm).performClick();
        Intent sub = shadowOf(edit).getNextStartedActivity();
        assertEquals(ManagerSubFamilyActivity.class.getName(), sub.getComponent().getClassName());
        // The sub-family screen receives the picked family's id, 1, as subFamilyId.
        assertEquals(1, sub.getIntExtra("subFamilyId", 0));
    }

    @Test
    public void subFamilyOfPhoneWithoutUser() throws Exception {
        Intent intent = new Intent(app, OtherSubFamilyActivity.class).putExtra("productId", PRODUCT).putExtra("family", familyJson);
        OtherSubFamilyActivity activity = Robolectric.buildActivity(OtherSubFamilyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000009");
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> "无法找到该用户".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subFamilyRequestedAcceptedThenRefused() throws Exception {
        // user 3 has a family of their own, made as AddFamilyActivity makes it
        String json = send("POST", "/v2/family", "3", "{\"name\":\"三号之家\",\"address\":\"三号路3号\",\"productId\":20002}")
                .getAsJsonArray("result").get(0).toString();
        // The new family's id, kept to check that the request below targets exactly it.
        int asked = JsonParser.parseString(json).getAsJsonObject().get("id").getAsInt();
        // user 1 asks it in under family 1: EditFamilyActivity -> ManagerSubFamilyActivity -> OtherSubFamilyActivity
        EditFamilyActivity edit = editFamily();
        edit.findViewById(R.id.tv_subFamily).performClick();
        View picker = edit.familyPickerView.getContentView();
        row(picker.findViewById(R.id.pickerList), 0).findViewById(R.id.ll_item).performClick();
        picker.findViewById(R.id.pickerConfirm).performClick();
        Intent subIntent = shadowOf(edit).getNextStartedActivity();
        ManagerSubFamilyActivity sub = open(ManagerSubFamilyActivity.class, subIntent);
        sub.findViewById(R.id.rl_account_other).performClick();
        Intent otherIntent = shadowOf(sub).getNextStartedActivity();
        OtherSubFamilyActivity other = open(OtherSubFamilyActivity.class, otherIntent);
        ((EditText) other.findViewById(R.id.et_phone)).setText("13800000003");
        other.findViewById(R.id.tv_search).performClick();
        // The confirm button of that user's family picker is found by its label, searching the
        // whole content tree. The wait ends once it has been added.
        await(() -> text(other.findViewById(android.R.id.content), "确定") != null);    // the picker of that user's families
        text(other.findViewById(android.R.id.content), "确定").performClick();
        assertTrue(other.isFinishing());
        shadowOf(sub).receiveResult(otherIntent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        shadowOf(edit).receiveResult(subIntent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        await(() -> "等待同意".equals(ShadowToast.getTextOfLatestToast()));
        // The request is stored on family 1 as a sub-family entry pointing at user 3's family,
        // still at status 1.
        assertEquals(asked, subFamily().get("id").getAsInt());
        assertEquals(1, subFamily().get("inviterStatus").getAsInt());    // INVITE_REQUEST

        // its master sees the request in the family list and accepts it
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":3,\"userName\":\"third\",\"telephone\":\"13800000003\"}", User.class);
        // The cache now holds user 3's family, so the family screen opens as that family's master.
        AppConfigUtils.getInstance(app).setFamilyList(PRODUCT, new Gson().fromJson("[" + json + "]", new TypeToken<List<Family>>() { }.getType()));
        EventBus.getDefault().postSticky("findFamilyRsp");
        ManagerFamilyActivity manager = open(ManagerFamilyActivity.class, new Intent(app, ManagerFamilyActivity.class).putExtra("productId", PRODUCT));
        EventBus.getDefault().removeStickyEvent("findFamilyRsp");
        // recyclerView3 lists sub-family requests addressed to the signed-in user's families.
        RecyclerView requests = manager.findViewById(R.id.recyclerView3);
        await(() -> requests.getAdapter().getItemCount() == 1);
        row(requests, 0).findViewById(R.id.tv_accept).performClick();
        await(() -> requests.getAdapter().getItemCount() == 0);
        // Accepting empties the request list and sets the server's status to 2.
        assertEquals(2, subFamily().get("inviterStatus").getAsInt());    // INVITE_CONFIRM

        // the family's edit screen lists the answered request; its button refuses it again
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.rl_item).performClick();
        EditFamilyActivity mine = open(EditFamilyActivity.class, shadowOf(manager).getNextStartedActivity());
        RecyclerView answered = mine.findViewById(R.id.recyclerView_reqFamily);
        assertEquals(1, answered.getAdapter().getItemCount());
        // The answered request's button sends the refusal. The wait that follows expects status
        // -1.
        row(answered, 0).findViewById(R.id.tv_btn).performClick();
        // BooleanSupplier cannot throw checked exceptions, so the I/O failure is wrapped in an
        // AssertionError to fail the test.
        await(() -> {
            try {
                return subFamily().get("inviterStatus").getAsInt() == -1;    // INVITE_REFUSE
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void answeredSubFamilyRequestsOfEveryFamilyAreListed() throws Exception {
        // a family without a request list, then family 1 with one answered request and family 5 with two
        String reqList = "[{\"family\":{\"id\":6}},"
                + "{\"family\":{\"id\":1},\"invitationInfos\":[{\"inviter\":{\"id\":1},\"invited\":{\"id\":2,\"inviterStatus\":2}}]},"
                + "{\"family\":{\"id\":5},\"invitationInfos\":[{\"inviter\":{\"id\":5},\"invited\":{\"id\":3,\"inviterStatus\":-1}},"
                + "{\"inviter\":{\"id\":5},\"invited\":{\"id\":4,\"inviterStatus\":2}}]}]";
        // Passes its own reqList instead of editFamilyIntent's empty one, so the screen builds its
        // answered list from this JSON alone.
        EditFamilyActivity edit = open(EditFamilyActivity.class, new Intent(app, EditFamilyActivity.class).putExtra("productId", PRODUCT)
                .putExtra("familyId", 1).putExtra("reqList", reqList).putExtra("ownQrInfoList", "[]").putExtra("addQrInfoList", "[]"));
        RecyclerView answered = edit.findViewById(R.id.recyclerView_reqFamily);
        // Family 6 has no invitationInfos and adds no row. Family 1 adds one row and family 5 adds
        // two, for three in all.
        assertEquals(3, answered.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // DataBindingUtil.getBinding returns the binding already attached to the row's view,
            // giving access to the bound family and invitation.
            ReqSubItemLayoutBinding item = DataBindingUtil.getBinding(row(answered, i));
            shown.append(item.getReqFamily().getId()).append('>').append(item.getInvite().getInvited().getId()).append(' ');
        }
        // Rows follow the order of the request list and then of each family's invitations. Refused
        // (-1) and accepted (2) invitations both appear.
        assertEquals("1>2 5>3 5>4 ", shown.toString());
    }

    @Test
    public void memberSmsNoticeSwitchedOn() throws Exception {
        confirmedMember();
        Intent intent = new Intent(app, MemberDetailActivity.class).putExtra("type", 2)
                .putExtra("familyId", 1).putExtra("masterId", 1).putExtra("userId", 2);
        MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbOpenSms)).setChecked(true);
        await(() -> {
            try {
                JsonObject m = families().get(0).getAsJsonObject().getAsJsonArray("member").get(0).getAsJsonObject();
                // has() is checked first: get() on a missing field returns null, and getAsBoolean
                // would then throw.
                return m.has("family_sms") && m.get("family_sms").getAsBoolean() && !m.get("family_vms").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sharedDeviceAccepted() throws Exception {
        // user 1 shares breaker 1 with user 2, as ShareDeviceActivity asks the server
        put("/shareDevice?qrInfoId=1&shareByUserId=1&share2UserId=2");
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":2,\"userName\":\"member\",\"telephone\":\"13800000002\"}", User.class);
        Intent intent = new Intent(app, ShareDetailActivity.class).putExtra("productId", PRODUCT);
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup().get();
        ((SegmentTabLayout) activity.findViewById(R.id.tl_title)).setCurrentTab(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text).performClick();
        await(() -> {
            try {
                // Share status 2 is accepted; deviceSharedWithAUser shows 1 for a share still
                // waiting.
                return get("/device/shareUser?qrInfoId=1").getAsJsonArray("result").get(0).getAsJsonObject().get("shareStatus").getAsInt() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void deviceSharedWithAUser() throws Exception {
        ShareDetailActivity detail = open(ShareDetailActivity.class, new Intent(app, ShareDetailActivity.class).putExtra("productId", PRODUCT));
        ShareDeviceActivity share = open(ShareDeviceActivity.class, shareDeviceIntent(detail));
        share.findViewById(R.id.tv_addShare).performClick();
        Intent pick = shadowOf(share).getNextStartedActivity();
        assertEquals(ManagerShareMemberActivity.class.getName(), pick.getComponent().getClassName());
        // the member picker answers as InviteMemberActivity does: the user found by phone
        shadowOf(share).receiveResult(pick, 2, new Intent().putExtra("user", get("/v2/user/phone/13800000002").get("result").toString()));
        RecyclerView users = share.findViewById(R.id.recyclerView);
        await(() -> users.getAdapter().getItemCount() == 1);
        JsonArray shared = get("/device/shareUser?qrInfoId=1").getAsJsonArray("result");
        assertEquals(2, shared.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, shared.get(0).getAsJsonObject().get("shareStatus").getAsInt());    // waits to be accepted
    }

    @Test
    public void familyDevicesListedOnceWhenTheirMapComesAgain() throws Exception {
        ShareDetailActivity detail = open(ShareDetailActivity.class, new Intent(app, ShareDetailActivity.class).putExtra("productId", PRODUCT));
        LinearLayout content = detail.findViewById(R.id.ll_content);
        await(() -> devices(content) != null);
        int shown = content.getChildCount();
        // The same event is posted a second time. The child count must stay the same, so a
        // repeated map adds no second device list.
        EventBus.getDefault().post("familyDevicesMap");
        ShadowLooper.idleMainLooper();
        assertEquals(shown, content.getChildCount());
    }

    @Test
    public void sharedUserSmsNoticeSwitchedOn() throws Exception {
        // user 2 has accepted breaker 1 that user 1 shared
        put("/shareDevice?qrInfoId=1&shareByUserId=1&share2UserId=2");
        // Accepting on the server as well makes user 2 an active sharer of breaker 1.
        put("/shareDevice/accept?qrInfoId=1&shareByUserId=1&share2UserId=2");
        ShareDetailActivity detail = open(ShareDetailActivity.class, new Intent(app, ShareDetailActivity.class).putExtra("productId", PRODUCT));
        ShareDeviceActivity share = open(ShareDeviceActivity.class, shareDeviceIntent(detail));
        RecyclerView users = share.findViewById(R.id.recyclerView);
        await(() -> users.getAdapter().getItemCount() == 1);
        // ll_left is clicked before the row's SMS control is read.
        row(users, 0).findViewById(R.id.ll_left).performClick();
        TextView sms = row(users, 0).findViewById(R.id.tv_sms);
        assertEquals("开通短信服务", sms.getText().toString());
        sms.performClick();
        await(() -> "操作完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消短信服务", ((TextView) row(users, 0).findViewById(R.id.tv_sms)).getText().toString());
        // The device record on the server now lists user 2's phone for SMS notices and no phone
        // for voice notices.
        JsonObject qr = get("/v2/qr/find/circuitBreaker/1").getAsJsonObject("result");
        assertEquals("13800000002", qr.getAsJsonArray("smsnotifyphones").get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals(0, qr.getAsJsonArray("vmsnotifyphones").size());
    }

    @Test
    public void sharedDeviceRefused() throws Exception {
        put("/shareDevice?qrInfoId=1&shareByUserId=1&share2UserId=2");
        ((JtdlApplication) app).userInfo = new Gson().fromJson("{\"id\":2,\"userName\":\"member\",\"telephone\":\"13800000002\"}", User.class);
        ShareDetailActivity activity = open(ShareDetailActivity.class, new Intent(app, ShareDetailActivity.class).putExtra("productId", PRODUCT));
        ((SegmentTabLayout) activity.findViewById(R.id.tl_title)).setCurrentTab(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The cancel control is hidden at first; it must be visible after iv_showCancel is
        // clicked.
        row(list, 0).findViewById(R.id.iv_showCancel).performClick();
        View cancel = row(list, 0).findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // Refusing removes the share from the server as well as from the list.
        assertEquals(0, get("/device/shareUser?qrInfoId=1").getAsJsonArray("result").size());
    }

    @Test
    public void deviceAddedToFamilyRoom() throws Exception {
        Intent intent = new Intent(app, FamilyContainDeviceActivity.class).putExtra("productId", PRODUCT)
                .putExtra("family", familyJson).putExtra("ownQrInfoList", "[]")
                .putExtra("addQrInfoList", "[" + get("/v2/qr/find/circuitBreaker/1").get("result") + "]");
        FamilyContainDeviceActivity activity = Robolectric.buildActivity(FamilyContainDeviceActivity.class, intent).setup().get();
        Screens.tap(activity.findViewById(R.id.tv_addDevice));
        Intent add = shadowOf(activity).getNextStartedActivity();
        FamilyAddDeviceActivity addDevice = Robolectric.buildActivity(FamilyAddDeviceActivity.class, add).setup().get();
        Screens.tap(addDevice.findViewById(R.id.iv_checkMark));
        // Confirming with nothing ticked shows this toast and leaves the screen open.
        assertEquals("请选择需要加入的设备", ShadowToast.getTextOfLatestToast());    // nothing ticked
        // The target room is set directly on the field instead of through its picker.
        addDevice.curRoomBean = new FamilyBean(2, "厨房", 1);
        RecyclerView list = addDevice.findViewById(R.id.recyclerView);
        // Position 0 is breaker 1, the only device passed in.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        Screens.tap(addDevice.findViewById(R.id.iv_checkMark));
        assertTrue(addDevice.isFinishing());

        // Handing the result back makes the contained-device screen send the move. The wait then
        // expects the server to show the device in the chosen room.
        shadowOf(activity).receiveResult(add, shadowOf(addDevice).getResultCode(), shadowOf(addDevice).getResultIntent());
        await(() -> {
            try {
                return "厨房".equals(get("/v2/qr/find/circuitBreaker/1").getAsJsonObject("result").getAsJsonObject("room").get("name").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void personalGroupAddedFromAdminPanel() throws Exception {
        Intent intent = new Intent(app, net.dalvovel.duobao.activity.ManageGroupActivity.class).putExtra("productId", PRODUCT);
        Activity activity = Robolectric.buildActivity(net.dalvovel.duobao.activity.ManageGroupActivity.class, intent).setup().get();
        Screens.tap(activity.findViewById(R.id.tv_addGroup));
        await(() -> {
            try {
                // Checks the raw response text for the new group's name, without depending on
                // where it sits in the JSON.
                return get("/v2/app/group?productId=" + PRODUCT + "&userId=1").toString().contains("个人分组");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Runs the activity through create, start, resume and visible with the given intent, and
     * returns the instance for direct view access.
     */
    private <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Idles the looper so pending adapter updates apply, then lays the list out at a fixed size so
     * the row at the given position is bound. Fails with a NullPointerException if that position
     * has no row.
     */
    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The edit screen of family 1, opened as ManagerFamilyActivity opens it. */
    private EditFamilyActivity editFamily() {
        // Family 1 is opened with empty request and device lists, so only the server's data fills
        // the screen.
        return open(EditFamilyActivity.class, editFamilyIntent());
    }

    /**
     * The extras ManagerFamilyActivity passes. reqList, ownQrInfoList and addQrInfoList are empty
     * JSON arrays; tests that need requests build their own intent.
     */
    private Intent editFamilyIntent() {
        return new Intent(app, EditFamilyActivity.class).putExtra("productId", PRODUCT)
                .putExtra("familyId", 1).putExtra("reqList", "[]").putExtra("ownQrInfoList", "[]").putExtra("addQrInfoList", "[]");
    }

    /** The member as the family list kept on the phone has it: invitation accepted, notices off. */
    private void confirmedMember() {
        // A fresh tree parsed from familyJson, so the string and the server record stay as they
        // were.
        JsonObject family = JsonParser.parseString(familyJson).getAsJsonObject();
        JsonObject member = family.getAsJsonArray("member").get(0).getAsJsonObject();
        member.addProperty("inviterStatus", 2);
        member.addProperty("family_sms", false);
        member.addProperty("family_vms", false);
        AppConfigUtils.getInstance(app).setFamilyList(PRODUCT, new Gson().fromJson("[" + family + "]", new TypeToken<List<Family>>() { }.getType()));
        // The current product is set along with the cache, for screens that read it.
        AppConfigUtils.getInstance(app).setCurrProductBean(Long.valueOf(PRODUCT), "智能断路器NB");
    }

    /** The share screen of breaker 1, as a tap on its row in ShareFragment opens it. */
    private Intent shareDeviceIntent(ShareDetailActivity detail) throws Exception {
        LinearLayout content = detail.findViewById(R.id.ll_content);
        await(() -> devices(content) != null);
        RecyclerView devices = devices(content);
        for (int i = 0; i < devices.getAdapter().getItemCount(); i++) {
            // Each row is clicked in turn and its started intent popped, so a row for another
            // device cannot be mistaken for breaker 1. The loop stops at the first intent whose
            // qrInfoId is 1.
            row(devices, i).findViewById(R.id.rl_item).performClick();
            Intent intent = shadowOf(detail).getNextStartedActivity();
            if (intent.getIntExtra("qrInfoId", 0) == 1) return intent;
        }
        throw new AssertionError("breaker 1 not listed");
    }

    /**
     * Returns the first RecyclerView among the content layout's direct children, or null while
     * none has been added yet. await polls it until it appears.
     */
    private static RecyclerView devices(LinearLayout content) {
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof RecyclerView) return (RecyclerView) content.getChildAt(i);
        return null;
    }

    /** Family 1's first sub-family as the server lists it to family 1's master. */
    private JsonObject subFamily() throws Exception {
        // Fetched from the server on every call, so repeated calls in one test see status changes
        // as they happen.
        return families().get(0).getAsJsonObject().getAsJsonArray("subfamily").get(0).getAsJsonObject();
    }

    /**
     * Depth-first search that returns the first TextView, Button included, whose text equals the
     * given string, or null if there is none.
     */
    private static View text(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = text(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Always queries user 1's master list, whichever user the app currently has signed in.
     */
    private JsonArray families() throws Exception {
        return get("/v2/family/master?userId=1").getAsJsonArray("result");
    }

    /**
     * GETs the path on the server's local port and parses the body as one JSON object. A 4xx or
     * 5xx status makes openStream throw, which fails the test.
     */
    private JsonObject get(String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + standIn.server().httpPort() + path);
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Sends a JSON body with the given method, acting as the user named in the userId header, and
     * parses the JSON reply. An error status throws from getInputStream.
     */
    private JsonObject send(String method, String path, String userId, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("userId", userId);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * A bodyless PUT as user 1. getResponseCode sends the request, and anything but 200 fails the
     * test.
     */
    private void put(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.server().httpPort() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("userId", "1");
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Up to 250 rounds of checking, idling the main looper and sleeping 50 ms, about 12.5 seconds
     * in all. A final idle and check follow, and a failure message carries the latest toast, which
     * usually explains what went wrong.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
