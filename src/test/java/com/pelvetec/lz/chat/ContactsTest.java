/*
 * Checks that the contacts tab fetches the address book and shows the seeded user and the seeded
 * group as rows.
 */
package com.pelvetec.lz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab: the address book from the server. */
public class ContactsTest extends ChatTestBase {

    @Test
    public void contactsTabListsAddressBookFromServer() {
        // One user and one group are seeded, so the list is expected to hold exactly two items.
        server.seedValue("user/user/Mail", JsonParser.parseString("{\"adminUserVOS\":[{\"id\":7,\"account\":\"lisi\",\"displayName\":\"李四\",\"mobile\":\"13800000000\"}],"
                + "\"mailGroupBackParams\":[{\"mailGroupCode\":320115,\"mailGroupLevel\":1,\"mailGroupName\":\"江宁区\"}]}"));
        MainActivity main = login();
        main.findViewById(R.id.btn_txl).performClick();
        // The lambda returns null until the list exists with two adapter items, so waitFor keeps
        // polling until the data has arrived.
        RecyclerView rv = waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_usertype);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? list : null;
        });
        assertTrue(server.requests().contains("user/user/getMailList"));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows; without
        // it getChildCount would stay zero.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());
    }
}
