/*
 * Wires the click handlers of nine views in the layout passed as source to nine methods of a
 * MoreFragment, and detaches them again in unbind. The constructor looks up each view by id,
 * stores it in its own field and attaches a DebouncingOnClickListener that forwards the clicked
 * view to the matching target method. unbind is meant to be called once: it clears every listener
 * and reference so the fragment and its views can be released.
 */
package com.galdador.ehealth.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

/**
 * Binding object for one MoreFragment; after unbind the target is null and the object cannot be
 * reused.
 */
public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the nine view fields keeps one clicked view only so that unbind can remove its
   * listener; none is read anywhere else.
   */
  private View view2131755628;

  private View view2131755434;

  private View view2131755635;

  private View view2131755630;

  private View view2131755631;

  private View view2131755629;

  private View view2131755634;

  private View view2131755636;

  private View view2131755637;

  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from the source layout, so every listed
    // id must exist there. The string only names the handler in that failure message.
    view = Utils.findRequiredView(source, R.id.reChangePwd, "method 'changePwd'");
    view2131755628 = view;
    // The debouncing listener drops further clicks that arrive while one is being handled, so a
    // double tap runs changePwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'logout'");
    view2131755434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAbout, "method 'showAbout'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reUs, "method 'showRelationWays'");
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRelationWays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reChat, "method 'showChat'");
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reHelp, "method 'showHelp'");
    view2131755629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reReportAccount, "method 'showReportAccount'");
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReportAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fingerPrint, "method 'fingerPrint'");
    view2131755636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fingerPrint(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reUpdate, "method 'update'");
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call would otherwise dereference fields that are already null; the explicit
    // exception makes the misuse clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners capture target, so clearing them is what lets the fragment be released while
    // its views are still alive.
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755434.setOnClickListener(null);
    view2131755434 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755629.setOnClickListener(null);
    view2131755629 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131755636.setOnClickListener(null);
    view2131755636 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;

    this.target = null;
  }
}
