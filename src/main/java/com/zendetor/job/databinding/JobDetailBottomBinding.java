/*
 * Gives typed access to the views of the job_detail_bottom layout so callers do not repeat
 * lookups. The inflate overloads build the layout from resources and pass its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws with the
 * first id it could not find. All fields are final, so a binding shows the view tree as it was at
 * bind time.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

/**
 * Instances come only from bind, so every field of a returned binding refers to a view that was
 * found.
 */
public final class JobDetailBottomBinding implements ViewBinding {
  /**
   * The top view of the layout; the same object is also held in csl because bind uses the root
   * itself for that field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btJobBottom;

  @NonNull
  public final Button btJobBottomDial2;

  @NonNull
  public final Button btJobBottomDial3;

  @NonNull
  public final Button btJobBottomSend2;

  @NonNull
  public final Button btJobBottomSend3;

  /**
   * Not found by id: bind assigns the root view here, so csl and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout csl;

  @NonNull
  public final ConstraintLayout cslChat;

  @NonNull
  public final ConstraintLayout cslChat2;

  @NonNull
  public final ConstraintLayout cslChat3;

  @NonNull
  public final ConstraintLayout cslDial;

  @NonNull
  public final ImageView ivJobBottomCall;

  @NonNull
  public final ImageView ivJobBottomChat;

  @NonNull
  public final ImageView ivJobBottomChat2;

  @NonNull
  public final ImageView ivJobBottomChat3;

  @NonNull
  public final ImageView ivJobBottomLine;

  @NonNull
  public final ConstraintLayout stlye2;

  @NonNull
  public final ConstraintLayout stlye3;

  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final TextView tvJobBottomCall;

  @NonNull
  public final TextView tvJobBottomChat;

  @NonNull
  public final TextView tvJobBottomChat2;

  @NonNull
  public final TextView tvJobBottomChat3;

  /**
   * Private and without checks, because bind calls it only after every lookup has returned a
   * non-null view.
   */
  private JobDetailBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btJobBottom,
      @NonNull Button btJobBottomDial2, @NonNull Button btJobBottomDial3,
      @NonNull Button btJobBottomSend2, @NonNull Button btJobBottomSend3,
      @NonNull ConstraintLayout csl, @NonNull ConstraintLayout cslChat,
      @NonNull ConstraintLayout cslChat2, @NonNull ConstraintLayout cslChat3,
      @NonNull ConstraintLayout cslDial, @NonNull ImageView ivJobBottomCall,
      @NonNull ImageView ivJobBottomChat, @NonNull ImageView ivJobBottomChat2,
      @NonNull ImageView ivJobBottomChat3, @NonNull ImageView ivJobBottomLine,
      @NonNull ConstraintLayout stlye2, @NonNull ConstraintLayout stlye3,
      @NonNull ConstraintLayout style1, @NonNull TextView tvJobBottomCall,
      @NonNull TextView tvJobBottomChat, @NonNull TextView tvJobBottomChat2,
      @NonNull TextView tvJobBottomChat3) {
    this.rootView = rootView;
    this.btJobBottom = btJobBottom;
    this.btJobBottomDial2 = btJobBottomDial2;
    this.btJobBottomDial3 = btJobBottomDial3;
    this.btJobBottomSend2 = btJobBottomSend2;
    this.btJobBottomSend3 = btJobBottomSend3;
    this.csl = csl;
    this.cslChat = cslChat;
    this.cslChat2 = cslChat2;
    this.cslChat3 = cslChat3;
    this.cslDial = cslDial;
    this.ivJobBottomCall = ivJobBottomCall;
    this.ivJobBottomChat = ivJobBottomChat;
    this.ivJobBottomChat2 = ivJobBottomChat2;
    this.ivJobBottomChat3 = ivJobBottomChat3;
    this.ivJobBottomLine = ivJobBottomLine;
    this.stlye2 = stlye2;
    this.stlye3 = stlye3;
    this.style1 = style1;
    this.tvJobBottomCall = tvJobBottomCall;
    this.tvJobBottomChat = tvJobBottomChat;
    this.tvJobBottomChat2 = tvJobBottomChat2;
    this.tvJobBottomChat3 = tvJobBottomChat3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes have no container to resolve
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; adding is done by hand below, so bind always gets the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.job_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before it searches, so after a break the id still names the failed
    // view. Lookups after the first missing one are not run, so only the first gap in this order
    // is reported.
    missingId: {
      id = R.id.bt_job_bottom;
      Button btJobBottom = rootView.findViewById(id);
      if (btJobBottom == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_dial2;
      Button btJobBottomDial2 = rootView.findViewById(id);
      if (btJobBottomDial2 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_dial3;
      Button btJobBottomDial3 = rootView.findViewById(id);
      if (btJobBottomDial3 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_send2;
      Button btJobBottomSend2 = rootView.findViewById(id);
      if (btJobBottomSend2 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_send3;
      Button btJobBottomSend3 = rootView.findViewById(id);
      if (btJobBottomSend3 == null) {
        break missingId;
      }

      // The root fills csl without a lookup or null check; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException instead of the missing-view exception.
      ConstraintLayout csl = (ConstraintLayout) rootView;

      id = R.id.csl_chat;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth; if two views shared an id, the first one met in the traversal would be used.
      ConstraintLayout cslChat = rootView.findViewById(id);
      if (cslChat == null) {
        break missingId;
      }

      id = R.id.csl_chat2;
      ConstraintLayout cslChat2 = rootView.findViewById(id);
      if (cslChat2 == null) {
        break missingId;
      }

      id = R.id.csl_chat3;
      ConstraintLayout cslChat3 = rootView.findViewById(id);
      if (cslChat3 == null) {
        break missingId;
      }

      id = R.id.csl_dial;
      ConstraintLayout cslDial = rootView.findViewById(id);
      if (cslDial == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_call;
      ImageView ivJobBottomCall = rootView.findViewById(id);
      if (ivJobBottomCall == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_chat;
      ImageView ivJobBottomChat = rootView.findViewById(id);
      if (ivJobBottomChat == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_chat2;
      ImageView ivJobBottomChat2 = rootView.findViewById(id);
      if (ivJobBottomChat2 == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_chat3;
      ImageView ivJobBottomChat3 = rootView.findViewById(id);
      if (ivJobBottomChat3 == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_line;
      ImageView ivJobBottomLine = rootView.findViewById(id);
      if (ivJobBottomLine == null) {
        break missingId;
      }

      id = R.id.stlye2;
      ConstraintLayout stlye2 = rootView.findViewById(id);
      if (stlye2 == null) {
        break missingId;
      }

      id = R.id.stlye3;
      ConstraintLayout stlye3 = rootView.findViewById(id);
      if (stlye3 == null) {
        break missingId;
      }

      id = R.id.style1;
      ConstraintLayout style1 = rootView.findViewById(id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_call;
      TextView tvJobBottomCall = rootView.findViewById(id);
      if (tvJobBottomCall == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_chat;
      TextView tvJobBottomChat = rootView.findViewById(id);
      if (tvJobBottomChat == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_chat2;
      TextView tvJobBottomChat2 = rootView.findViewById(id);
      if (tvJobBottomChat2 == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_chat3;
      TextView tvJobBottomChat3 = rootView.findViewById(id);
      if (tvJobBottomChat3 == null) {
        break missingId;
      }

      // Reached only when all 21 id lookups succeeded; the root is passed twice, once as the
      // binding's root and once as csl.
      return new JobDetailBottomBinding((ConstraintLayout) rootView, btJobBottom, btJobBottomDial2,
          btJobBottomDial3, btJobBottomSend2, btJobBottomSend3, csl, cslChat, cslChat2, cslChat3,
          cslDial, ivJobBottomCall, ivJobBottomChat, ivJobBottomChat2, ivJobBottomChat3,
          ivJobBottomLine, stlye2, stlye3, style1, tvJobBottomCall, tvJobBottomChat,
          tvJobBottomChat2, tvJobBottomChat3);
    }
    // The full resource name identifies the missing view in the exception message, for example
    // "com.zendetor.job:id/csl_chat".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an empty field,
    // which keeps the @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
