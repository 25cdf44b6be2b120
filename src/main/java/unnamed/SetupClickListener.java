/*
 * Setup button handler that saves the server and closes the dialog only when saveServer accepted
 * the address.
 */
package unnamed;

import android.view.View;

class SetupClickListener implements
        android.view.View.OnClickListener {
    final ServerDebugDialog OWNER;

    SetupClickListener(ServerDebugDialog owner) {
        this.OWNER = owner;
    }

    @Override
    public void onClick(View v) {
        if (OWNER.saveServer()) {
            OWNER.dismiss();
        }
    }
}
