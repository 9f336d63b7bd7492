/*
 * Wraps the views of the activity_greet_phrase layout in typed fields so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * Bind finds each required child by id, turns the included title view into a TitleBinding, and
 * stores everything in a new instance. A missing child stops binding with a NullPointerException
 * that names that id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once there.
 */
public final class ActivityGreetPhraseBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView rl;

  @androidx.annotation.NonNull
  public final Switch swAutoSend;

  /**
   * Holds the binding of the included title layout rather than the raw included view, so its
   * children are reached through this object.
   */
  @androidx.annotation.NonNull
  public final TitleBinding titleGreetPhrase;

  @androidx.annotation.NonNull
  public final TextView tvGreetPhraseTips;

  private ActivityGreetPhraseBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RecyclerView rl, @androidx.annotation.NonNull Switch swAutoSend,
      @androidx.annotation.NonNull TitleBinding titleGreetPhrase,
      @androidx.annotation.NonNull TextView tvGreetPhraseTips) {
    this.rootView = rootView;
    this.rl = rl;
    this.swAutoSend = swAutoSend;
    this.titleGreetPhrase = titleGreetPhrase;
    this.tvGreetPhraseTips = tvGreetPhraseTips;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityGreetPhraseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityGreetPhraseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent without adding the view to it. Adding happens below, only on request, and when
    // attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_greet_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityGreetPhraseBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the view that was not found. Checks run in order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.rl;
      RecyclerView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sw_auto_send;
      Switch swAutoSend = rootView.findViewById(id);
      if (swAutoSend == null) {
        break missingId;
      }

      id = R.id.title_greet_phrase;
      View titleGreetPhrase = rootView.findViewById(id);
      if (titleGreetPhrase == null) {
        break missingId;
      }
      TitleBinding binding_titleGreetPhrase = TitleBinding.bind(titleGreetPhrase);

      id = R.id.tv_greet_phrase_tips;
      TextView tvGreetPhraseTips = rootView.findViewById(id);
      if (tvGreetPhraseTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityGreetPhraseBinding((LinearLayout) rootView, rl, swAutoSend,
          binding_titleGreetPhrase, tvGreetPhraseTips);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/sw_auto_send
    // when that switch is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
