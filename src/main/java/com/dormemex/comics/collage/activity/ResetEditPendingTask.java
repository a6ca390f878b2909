/*
 * Runnable posted after a first image tap that clears DTTextEditActivity.editPending, ending the
 * double-tap window.
 */
package com.dormemex.comics.collage.activity;

class ResetEditPendingTask implements Runnable {

    final DTTextEditActivity activity;

    ResetEditPendingTask(DTTextEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.editPending = false;
    }
}
