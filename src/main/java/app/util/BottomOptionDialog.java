/*
 * Shows a bottom sheet with a three-column grid of menu entries and turns a tapped entry into a
 * call on OptionListener. newInstance stores the flags in the arguments bundle. onViewCreated
 * reads them back, builds the entries and sends touches to handleSelection. That method either
 * calls the listener and closes the sheet or, for the camera without permission, first asks for
 * it. onRequestPermissionsResult then finishes that deferred path. The caller must assign listener
 * before any entry is tapped.
 */
package app.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.model.MenuListModel;
import com.adbanao.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.glide.BrandKitProvider;
import app.ui.adapter.MenuAdapter2;

public class BottomOptionDialog extends BottomSheetDialogFragment {

    public boolean deleteOption;
    public boolean fileOption;
    public static final int INITIAL_INDEX =0;
    public List<MenuListModel> menuItems;

    /**
     * The flags go into the arguments bundle rather than fields, so they survive the system
     * recreating the fragment; onViewCreated reads them back.
     */
    public static BottomOptionDialog newInstance(boolean fileOption,boolean deleteOption) {
        Bundle args = new Bundle();
        args.putBoolean("DELETE_OPTION", deleteOption);
        args.putBoolean("FILE_OPTION", fileOption);
        BottomOptionDialog fragment = new BottomOptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A plain field set by the caller after newInstance; after the fragment is recreated it is
     * null until assigned again.
     */
    public BottomOptionDialog.OptionListener listener;

    public interface OptionListener {
        void onGallerySelected();
        void onCameraSelected();
        void onDeleteSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_option_recycleview_dialog,container,false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 matches the camera request made in handleSelection, and code 2 is handled the
        // same way for the gallery. A denial, an empty result from a cancelled request or any
        // other code ends in the toast, and the sheet stays open.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Camera permission has been granted
            listener.onCameraSelected();
            dismiss();
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onGallerySelected();
            dismiss();
        } else {
            Toast.makeText(getContext(), getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // Without arguments both flags keep their false defaults.
        if (args != null) {
            deleteOption = args.getBoolean("DELETE_OPTION",false);
            fileOption = args.getBoolean("FILE_OPTION",false);
        }

        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvMessage = view.findViewById(R.id.message);

        tvTitle.setText(getString(R.string.select_image));
        tvMessage.setText(getString(R.string.from_where_want_to_pickup_image));

        // The list is kept in menuItems because handleSelection indexes it by the same adapter
        // position the touch listener reports.
        menuItems = BrandKitProvider.INSTANCE.getMenuItems(getContext(), deleteOption);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        MenuAdapter2 menuAdapter = new MenuAdapter2(menuItems);
        recyclerView.setAdapter(menuAdapter);

        // Tap and long press both go to handleSelection, so they behave the same.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RecyclerItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleSelection(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                handleSelection(position);
            }
        }));
    }
    
    /**
     * Dispatches on the entry's drawable resource id rather than its position, so entry order from
     * the provider does not matter. An id matching none of the three cases does nothing and leaves
     * the sheet open.
     */
    public final void handleSelection(int position) {
        MenuListModel selectedMenuItem = menuItems.get(position);
        switch (selectedMenuItem.getMenuImage()) {
            case R.drawable.ic_delete:
                listener.onDeleteSelected();
                dismiss();
                break;
            case R.drawable.ic_camera_dialog:
                boolean hasCameraPermission = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (hasCameraPermission) {
                    listener.onCameraSelected();
                    dismiss();
                } else {
                    // Without camera permission the sheet stays open, and the request uses code 3,
                    // which onRequestPermissionsResult picks up to finish the selection.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
                }
                break;
            case R.drawable.ic_gallery_dialog:
                if (listener != null)
                    listener.onGallerySelected();
                dismiss();
                break;
        }

    }

}
