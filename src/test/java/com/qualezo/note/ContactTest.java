/*
 * Robolectric tests that drive the contact screens against a backend reached through API helper
 * calls, checking the UI and the server's state. Each test logs a user in for the app and sets up
 * other users, requests, teams and books through the API. It then opens activities, taps views and
 * waits for toasts or list contents, and reads the server again to confirm the change. PhoneBook
 * stands in for the device address book. Its static rows are what the add-by-phone screen reads
 * once the provider is registered. The app's state is shared with the test: UserManager holds the
 * token and current group, and TemporaryEntity caches contacts by user id.
 */
package com.qualezo.note;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.google.gson.JsonElement;
import com.qualezo.note.activity.ContactActivity;
import com.qualezo.note.activity.ContactListActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.NewContactActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on the Robolectric runner so activities, content providers and toasts work without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends TestBackend {

    /** The phone's address book: name and number rows for the phone-number query. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static because Robolectric makes its own provider instance, so this is the only place
         * the test can put rows. Each row holds a name and then a number, and must be as wide as
         * the caller's projection.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns come from the caller's projection, and selection and sort order are ignored,
            // so rows come back in insertion order. Any sorting shown on screen comes from the
            // app. MatrixCursor throws if a row's length differs from the projection's.
            MatrixCursor cursor = new MatrixCursor(projection);
            ROWS.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: inserts give no Uri, and deletes and updates report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view reads as an empty string, so polling predicates don't throw while a
        // screen is still loading.
        return view == null ? "" : view.getText().toString();
    }

    private static long id(String phone) {
        return server.user(phone).id;
    }

    /** The given view's text in each row of the list, laid out in full. */
    private static List<String> rows(RecyclerView list, int id) {
        // Measuring at a 1000 px exact width and at most 5000 px tall, then laying out, makes the
        // RecyclerView bind its holders. Without that, findViewHolderForAdapterPosition gives
        // null, and so would any row placed below the 5000 px bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            // A row whose view is hidden or gone counts as an empty string, so header letters can
            // be compared by position.
            texts.add(row.getVisibility() == View.VISIBLE ? ((TextView) row).getText().toString() : "");
        }
        return texts;
    }

    /** The names in the user's contact list, as the server gives it to the token. */
    private static List<String> contactsOf(String token) {
        List<String> names = new ArrayList<>();
        for (JsonElement c : api(token, GlobalUrl.API_GET_CONTACT_LIST).getAsJsonArray()) {
            // Entries without a friendId are recorded as blanks, and then the first such blank is
            // dropped from the list.
            names.add(c.getAsJsonObject().has("friendId") ? c.getAsJsonObject().get("name").getAsString() : "");
        }
        names.remove("");
        return names;
    }

    /** A notebook the token's user makes from a printed book's code; gives its id. */
    private static long addBook(String token, String name) {
        // The notebook comes from edition code E101 with an empty material code, and the response
        // body is the new book's id.
        return api(token, GlobalUrl.API_ADD_BOOK, "editionId", "E101", "bookName", name, "materialCode", "").getAsLong();
    }

    /** A user, logged in through the API, who makes the phone's user and itself contacts. */
    private static String contactOf(String phone, String otherPhone, String name) {
        String other = apiLogin(otherPhone);
        api(other, GlobalUrl.API_EDIT_PERSONAL_INFO, "name", name);
        api(other, GlobalUrl.API_ADD_CONTACT, "userId", String.valueOf(id(phone)));
        // The app's logged-in user reads its pending requests and agrees to the first one. This
        // assumes index 0 is the request just sent.
        int applyId = api(UserManager.getToken(), GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        api(UserManager.getToken(), GlobalUrl.API_AGREE_APPLY, "id", applyId);
        return other;
    }

    @Test
    public void addingByPhoneAsksTheOtherWhoAgreesAndBothAreContacts() {
        String phone = newPhone();
        login(phone);
        String friendPhone = newPhone();
        String friend = apiLogin(friendPhone);
        api(friend, GlobalUrl.API_EDIT_PERSONAL_INFO, "name", "Bob");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_contact);
        ContactActivity contacts = next(main, ContactActivity.class);
        // The permission must be granted before the add screen opens, or it has no address book to
        // query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The numbers cover spaced digits, a plain number and a +86 prefix. The expected rows show
        // spaces stripped and the prefix dropped, as in 138 0000 0001 becoming 13800000001.
        PhoneBook.ROWS.add(new String[]{"李娜", "138 0000 0001"});
        PhoneBook.ROWS.add(new String[]{"zoe", "13800000002"});
        PhoneBook.ROWS.add(new String[]{"Bob", "+86 " + friendPhone});
        // The provider is registered under the contacts authority before the click, so the
        // screen's query reaches it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        click(contacts, R.id.btn_add_by_phone);
        ContactListActivity add = next(contacts, ContactListActivity.class);
        RecyclerView phoneBook = add.findViewById(R.id.rv_phone_contact);
        // The rows are sorted by initial letter, with the Chinese name filed under L by its
        // pinyin, so the order is B, L, Z whatever the insertion order.
        assertEquals(List.of("Bob  " + friendPhone, "李娜  13800000001", "zoe  13800000002"), rows(phoneBook, R.id.tv_contact_name));
        assertEquals(List.of("B", "L", "Z"), rows(phoneBook, R.id.tv_letter));
        click(add, R.id.btn_add);
        // Tapping add with an empty phone field gives a prompt at once, with no server call.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13800000000");
        click(add, R.id.btn_add);
        awaitToast("该手机号尚未注册");
        // Clears the recorded toasts so the next wait can only match a new one.
        ShadowToast.reset();
        // Row 0 is Bob, the registered friend, and tapping it sends the request.
        phoneBook.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitToast("好友申请已发送");

        // The unread count is 1 before the list is read and 0 after, so fetching the request list
        // marks requests read.
        assertEquals(1, api(friend, GlobalUrl.API_GET_NEW_Apply_UNREAD).getAsInt());
        JsonElement apply = api(friend, GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().get(0);
        assertEquals(String.valueOf(id(phone)), apply.getAsJsonObject().get("inviteesId").getAsString());
        assertEquals(0, api(friend, GlobalUrl.API_GET_NEW_Apply_UNREAD).getAsInt());
        api(friend, GlobalUrl.API_AGREE_APPLY, "id", apply.getAsJsonObject().get("id").getAsInt());

        // A fresh activity loads the list after the agreement, so the new contact appears.
        ContactActivity after = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = after.findViewById(R.id.rv_contact);
        await("the friend", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Bob"), rows(list, R.id.tv_contact_name));
        assertTrue(TemporaryEntity.getInstance().getMapContact().containsKey(String.valueOf(id(friendPhone))));
        // The relation holds both ways: the friend's list names this user.
        assertEquals(List.of(server.user(phone).name), contactsOf(friend));
    }

    @Test
    public void requestsShowTheirCountAndAreAgreedOrDeletedAndContactsSortByPinyinLetter() {
        String phone = newPhone();
        login(phone);
        String team = apiLogin(newPhone());
        long teamId = api(team, GlobalUrl.API_CREATE_TEAM, "teamName", "数学组", "industry", "教育", "teamSize", "10")
                .getAsJsonObject().get("id").getAsLong();
        // The app's user joins the team, which is why a group row appears among the contacts
        // later.
        api(UserManager.getToken(), GlobalUrl.API_ADD_GROUP, "groupId", String.valueOf(teamId));
        contactOf(phone, newPhone(), "张伟");
        contactOf(phone, newPhone(), "王芳");
        String amyPhone = newPhone();
        String amy = apiLogin(amyPhone);
        api(amy, GlobalUrl.API_EDIT_PERSONAL_INFO, "name", "amy");
        api(amy, GlobalUrl.API_ADD_CONTACT, "userId", String.valueOf(id(phone)), "explain", "我是 amy");
        String other = apiLogin(newPhone());
        api(other, GlobalUrl.API_ADD_FRIEND_BY_PHONE, "phone", phone);

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Only amy's and the by-phone request are unread, since the two agreed ones were read
        // inside contactOf.
        await("unread count", () -> text(contacts, R.id.tv_unread).equals("2"));
        click(contacts, R.id.btn_new_contact);
        NewContactActivity requests = next(contacts, NewContactActivity.class);
        RecyclerView list = requests.findViewById(R.id.rv_new_contact);
        await("requests, the agreed ones too", () -> list.getAdapter().getItemCount() == 4);
        // Position 1 is amy's request, so its explain text is shown.
        assertEquals("我是 amy", rows(list, R.id.tv_explain).get(1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_agree).performClick();
        awaitToast("已添加为联系人");
        // An agreed request stays in the list, with the button now reading 已添加.
        assertEquals("已添加", rows(list, R.id.btn_agree).get(1));
        // Deleting the request at position 0 removes it on the server too, leaving three.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        await("deleted", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, api(UserManager.getToken(), GlobalUrl.API_GET_NEW_CONTACT_LIST).getAsJsonArray().size());
        assertEquals(List.of(server.user(phone).name), contactsOf(amy));

        ContactActivity after = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView sorted = after.findViewById(R.id.rv_contact);
        await("contacts", () -> sorted.getAdapter().getItemCount() == 4);
        await("no unread", () -> after.findViewById(R.id.tv_unread).getVisibility() == View.GONE);
        // The group comes first, with its member count of two for the creator and this user.
        // People follow by pinyin letter: amy (A), 王芳 (W), 张伟 (Z).
        assertEquals(List.of("数学组（2人）", "amy", "王芳", "张伟"), rows(sorted, R.id.tv_contact_name));
        assertEquals(List.of("群组", "A", "W", "Z"), rows(sorted, R.id.tv_letter));
    }

    @Test
    public void personPageAddsSomeoneByIdWithTheAddAction() {
        login(newPhone());
        String otherPhone = newPhone();
        String other = apiLogin(otherPhone);
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class,
                new android.content.Intent().putExtra("userId", String.valueOf(id(otherPhone))).putExtra("type", "type_add")).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.ll_friend).getVisibility());
        await("name", () -> text(page, R.id.tv_name).equals(server.user(otherPhone).name));
        click(page, R.id.btn_add_friend);
        awaitToast("好友申请已发送");
        assertEquals(1, api(other, GlobalUrl.API_GET_NEW_Apply_UNREAD).getAsInt());
    }

    @Test
    public void personPageShowsPostsAndSharedBooksSavesARemarkAndDeletesTheFriend() {
        String phone = newPhone();
        login(phone);
        String friendPhone = newPhone();
        String friend = contactOf(phone, friendPhone, "李四");
        // two pages the friend submits to my class, which I publish to the class circle
        long classId = CircleTest.team(UserManager.getToken(), friend);
        for (int i = 0; i < 2; i++) {
            api(UserManager.getToken(), GlobalUrl.API_PUBLISH_TASK, "taskId", CircleTest.submit(friend, classId), "type", 1);
        }
        long friendBook = addBook(friend, "物理笔记");
        api(friend, GlobalUrl.API_ADD_GROUP_SHARE_BOOK, "groupId", String.valueOf(id(friendPhone)),
                "bookId", String.valueOf(friendBook), "friendId", String.valueOf(id(phone)));
        long myBook = addBook(UserManager.getToken(), "化学笔记");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen has chosen a space before opening contacts.
        await("the space in use", () -> !UserManager.getCurrentGroupId().isEmpty());
        click(main, R.id.btn_contact);
        ContactActivity contacts = next(main, ContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_contact);
        await("the class and the friend", () -> list.getAdapter().getItemCount() == 2);
        // Called only to lay the list out, so that row 1's holder exists for the click.
        rows(list, R.id.tv_contact_name);
        // Row 1 is the friend, since the class group sorts first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PersonalPageActivity page = next(contacts, PersonalPageActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.btn_add_friend).getVisibility());
        // The two pages published earlier show up as the friend's post count.
        await("posts", () -> text(page, R.id.tv_posts).endsWith("2 张"));
        await("shared book", () -> text(page, R.id.iv_item_note_name1).equals("物理笔记"));

        // The friend's own book id is rejected, because only the user's own books can be shared.
        type(page, R.id.et_book_id, String.valueOf(friendBook));
        click(page, R.id.btn_share_book);
        awaitToast("笔记本不存在");
        type(page, R.id.et_book_id, String.valueOf(myBook));
        click(page, R.id.btn_share_book);
        awaitToast("已共享");
        // The shared book becomes the second item, after the friend's book.
        await("both books", () -> text(page, R.id.iv_item_note_name2).equals("化学笔记"));

        type(page, R.id.et_remarks, "老李");
        click(page, R.id.btn_save_remarks);
        awaitToast("备注已保存");
        await("remark shown", () -> text(page, R.id.tv_name).equals("老李"));
        // The remark replaces the friend's name both on the page and in the user's contact list
        // from the server.
        assertEquals(List.of("老李"), contactsOf(UserManager.getToken()));

        click(page, R.id.btn_delete_friend);
        awaitToast("已删除好友");
        // Deleting the friend closes the page, ends the relation on both sides and removes the
        // cached contact entry.
        assertTrue(page.isFinishing());
        assertTrue(contactsOf(friend).isEmpty());
        assertFalse(TemporaryEntity.getInstance().getMapContact().containsKey(String.valueOf(id(friendPhone))));
    }
}
