/*
 * Reuses FolderClickListener's picker launch with the contact phone picker, so the picked phone
 * arrives in HomeActivity.onActivityResult under 203.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class ContactsClickListener extends FolderClickListener {

    public ContactsClickListener(HomeActivity activity) {
        super(activity, new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), 203);
    }
}
