/*
 * Binds the file_dialog_main layout to typed fields. inflate builds the tree and passes its root
 * to bind, which resolves twelve children by id and hands them, with the root, to the private
 * constructor. Two of those ids, empty and list, come from the platform's android.R.id namespace
 * rather than the app's own. The root RelativeLayout is exposed both through getRoot and as
 * mainLayout. A child that cannot be found makes bind throw with that child's resource name.
 */
package com.ar.bn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ar.bn.R;

public final class FileDialogMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button fdButtonCancel;

  @NonNull
  public final Button fdButtonCreate;

  @NonNull
  public final Button fdButtonNew;

  @NonNull
  public final Button fdButtonSelect;

  @NonNull
  public final EditText fdEditTextFile;

  @NonNull
  public final LinearLayout fdLinearLayoutCreate;

  @NonNull
  public final LinearLayout fdLinearLayoutList;

  @NonNull
  public final LinearLayout fdLinearLayoutSelect;

  @NonNull
  public final ListView list;

  /**
   * The same RelativeLayout instance as rootView; bind assigns it from the root instead of looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView textViewFilename;

  /**
   * Private, and reached only from bind once every lookup has returned a view.
   */
  private FileDialogMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull Button fdButtonCancel, @NonNull Button fdButtonCreate, @NonNull Button fdButtonNew,
      @NonNull Button fdButtonSelect, @NonNull EditText fdEditTextFile,
      @NonNull LinearLayout fdLinearLayoutCreate, @NonNull LinearLayout fdLinearLayoutList,
      @NonNull LinearLayout fdLinearLayoutSelect, @NonNull ListView list,
      @NonNull RelativeLayout mainLayout, @NonNull TextView path,
      @NonNull TextView textViewFilename) {
    this.rootView = rootView;
    this.empty = empty;
    this.fdButtonCancel = fdButtonCancel;
    this.fdButtonCreate = fdButtonCreate;
    this.fdButtonNew = fdButtonNew;
    this.fdButtonSelect = fdButtonSelect;
    this.fdEditTextFile = fdEditTextFile;
    this.fdLinearLayoutCreate = fdLinearLayoutCreate;
    this.fdLinearLayoutList = fdLinearLayoutList;
    this.fdLinearLayoutSelect = fdLinearLayoutSelect;
    this.list = list;
    this.mainLayout = mainLayout;
    this.path = path;
    this.textViewFilename = textViewFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return this layout's root instead of the parent, so bind
    // gets the view it expects; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.file_dialog_main, parent, false);
    // attachToParent true requires a non-null parent, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDialogMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, starting with this platform id. The first null ends the block,
      // so only one missing id is reported even when several are absent.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fdButtonCancel;
      Button fdButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonCancel == null) {
        break missingId;
      }

      id = R.id.fdButtonCreate;
      Button fdButtonCreate = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonCreate == null) {
        break missingId;
      }

      id = R.id.fdButtonNew;
      Button fdButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonNew == null) {
        break missingId;
      }

      id = R.id.fdButtonSelect;
      Button fdButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonSelect == null) {
        break missingId;
      }

      id = R.id.fdEditTextFile;
      EditText fdEditTextFile = ViewBindings.findChildViewById(rootView, id);
      if (fdEditTextFile == null) {
        break missingId;
      }

      id = R.id.fdLinearLayoutCreate;
      LinearLayout fdLinearLayoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutCreate == null) {
        break missingId;
      }

      id = R.id.fdLinearLayoutList;
      LinearLayout fdLinearLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutList == null) {
        break missingId;
      }

      id = R.id.fdLinearLayoutSelect;
      LinearLayout fdLinearLayoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutSelect == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // mainLayout needs no lookup because the root is reused, so this step cannot break; the cast
      // throws ClassCastException for a root of another type.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.textViewFilename;
      TextView textViewFilename = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilename == null) {
        break missingId;
      }

      // The first argument and mainLayout are the same object.
      return new FileDialogMainBinding((RelativeLayout) rootView, empty, fdButtonCancel,
          fdButtonCreate, fdButtonNew, fdButtonSelect, fdEditTextFile, fdLinearLayoutCreate,
          fdLinearLayoutList, fdLinearLayoutSelect, list, mainLayout, path, textViewFilename);
    }
    // A missing platform id resolves to a name in the android package, for example
    // android:id/list, which tells it apart from a missing app id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
