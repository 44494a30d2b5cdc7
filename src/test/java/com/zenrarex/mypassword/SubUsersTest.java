/*
 * Checks adding a sub-user. The form's field rows can be added and removed, and saving reports
 * that the child was created. The user list shows the sub-user as In-Active until that number
 * signs in, and as Active after. A second test cuts off the createchild request and expects the
 * failure toast.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.UserActivation.AddUserActivity;
import com.zenrarex.mypassword.UserActivation.ViewUserActivity;
import com.zenrarex.mypassword.Utils.SharedPref;

import org.junit.Test;

public class SubUsersTest extends AppTestBase {

    /**
     * Opens the user list from the add-user screen, checks the first row's name and returns that
     * row's status text.
     */
    private static String status(AddUserActivity users) {
        View row = row(open(users, R.id.btn_viewUser, ViewUserActivity.class), R.id.users_recycler_view, 0);
        assertEquals("Meera", ((TextView) row.findViewById(R.id.U_Name)).getText().toString());
        return ((TextView) row.findViewById(R.id.U_Status)).getText().toString();
    }

    @Test
    public void addedSubUserIsListedAndActiveOnceSignedIn() {
        AddUserActivity users = open(signInToDashboard(), R.id.btn_users, AddUserActivity.class);
        String owner = SharedPref.read("mobile", "");

        LinearLayout fields = users.findViewById(R.id.l2);
        ViewGroup form = (ViewGroup) fields.getParent();
        // The button that adds field rows is found as the view right after the l2 container in its
        // parent, not by an id.
        View addField = form.getChildAt(form.indexOfChild(fields) + 1);
        addField.performClick();
        addField.performClick();
        assertEquals(2, fields.getChildCount());
        View firstRow = fields.getChildAt(0);
        ((ViewGroup) firstRow).getChildAt(1).performClick();
        assertEquals(1, fields.getChildCount());
        assertEquals(-1, fields.indexOfChild(firstRow));

        String subMobile = newMobile();
        type(users, R.id.et_name, "Meera");
        type(users, R.id.et_mobile, subMobile);
        users.findViewById(R.id.btn_AddUser).performClick();
        awaitToast("Child created");
        assertEquals("In-Active", status(users));

        // Signing in as the sub-user is what turns its status to Active.
        signIn(subMobile, DashboardActivity.class);
        // Sign-in replaces the saved session, so the owner signs in again before opening its own
        // user list.
        AddUserActivity ownerUsers = open(signIn(owner, DashboardActivity.class), R.id.btn_users, AddUserActivity.class);
        assertEquals("Active", status(ownerUsers));
    }

    @Test
    public void lostSecondStepIsReported() {
        AddUserActivity users = open(signInToDashboard(), R.id.btn_users, AddUserActivity.class);
        type(users, R.id.et_name, "Meera");
        type(users, R.id.et_mobile, newMobile());
        // Only createchild is cut off, so the earlier step is answered and the lost reply must
        // still be reported.
        standIn.drop("/api/v1/auth/createchild");
        users.findViewById(R.id.btn_AddUser).performClick();
        awaitToast(FAILED);
    }
}
