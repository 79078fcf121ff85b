/*
 * Shows a single layout resource on creation and otherwise relies entirely on Activity defaults.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerFourActivity extends Activity {

      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Skipping this call makes Android throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkkplr17_activity_stqyxe4);
    }
}
