/*
 * Fragment dialog that inflates fragment_dialog_input and looks up a title, an input field and
 * cancel/confirm text views. The title text comes from a UserUIO handed in through setUserUIO.
 * validate checks the trimmed input and reports an empty value with a toast.
 */
package com.tortarex.tortarex.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortarex.tortarex.R;
import com.tortarex.tortarex.userhall.info.UserUIO;

public class InputFDialog extends DialogFragment{

    private TextView txt_tile;
    private EditText edit_input;
    private TextView txt_cancle;
    private TextView txt_confirm;

    private UserUIO userUIO;

    /**
     * Called from onCreateView. Until then, all four view fields are null.
     */
    private void initView(View view) {
         txt_tile= (TextView) view.findViewById(R.id.txt_tile);
         edit_input= (EditText) view.findViewById(R.id.edit_input);
         txt_cancle= (TextView) view.findViewById(R.id.txt_cancle);
         txt_confirm= (TextView) view.findViewById(R.id.txt_confirm);



    }

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static InputFDialog newInstance() {
        InputFDialog fragment = new InputFDialog();
        return fragment;
    }

    /**
     * Trimming first means whitespace-only input, such as three spaces, counts as empty and shows
     * the short toast before returning.
     */
    private void validate() {
        String text = edit_input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "input不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public UserUIO getUserUIO() {
        return userUIO;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_input, container, false);
        initView(view);
        return view;
    }

    /**
     * txt_tile is assigned only in onCreateView, so this must be called after the view has been
     * created, and with a non-null UserUIO.
     */
    public void setUserUIO(UserUIO userUIO) {
        this.userUIO = userUIO;
        txt_tile.setText(userUIO.getTitle());
    }
}
