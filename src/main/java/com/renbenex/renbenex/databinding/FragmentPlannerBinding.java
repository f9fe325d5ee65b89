/*
 * Binds the fragment_planner layout, whose CoordinatorLayout root holds a CompactCalendarView, a
 * SearchView with its progress bar and error text, two RecyclerViews, a HorizontalScrollView and
 * sixteen buttons. inflate loads the layout and hands its root to bind. bind fills all twenty-five
 * public fields before the private constructor stores them. A missing child stops binding with a
 * NullPointerException that carries the resource name of the first id that failed.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.renbenex.renbenex.R;

/**
 * Holds one final reference per required view. The constructor sets each of them once, and none
 * can be null after bind returns.
 */
public final class FragmentPlannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button africanBtn;

  @NonNull
  public final TextView calendarTitle;

  /**
   * This is a library view type, but bind finds it with the same id search as the platform
   * widgets. Its id is the camel-case calendarView, unlike most ids in this layout.
   */
  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final Button caribbeanBtn;

  @NonNull
  public final Button chineseBtn;

  /**
   * This is the same instance as rootView, not a child: bind assigns the cast root to it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button creoleBtn;

  @NonNull
  public final Button eastBtn;

  @NonNull
  public final Button favoriteBtn;

  @NonNull
  public final Button homeBtn;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final Button indianBtn;

  @NonNull
  public final Button italianBtn;

  @NonNull
  public final Button ketoBtn;

  @NonNull
  public final Button mexicanBtn;

  @NonNull
  public final Button myRecipesBtn;

  @NonNull
  public final RecyclerView rvCurrentEventsOnSpecificDate;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button southernBtn;

  @NonNull
  public final Button thaiBtn;

  @NonNull
  public final Button thirtyBtn;

  @NonNull
  public final TextView tvSearchError;

  @NonNull
  public final Button vegetarianBtn;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument for null. Parameters follow alphabetical field order, with rootView first.
   */
  private FragmentPlannerBinding(@NonNull CoordinatorLayout rootView, @NonNull Button africanBtn,
      @NonNull TextView calendarTitle, @NonNull CompactCalendarView calendarView,
      @NonNull Button caribbeanBtn, @NonNull Button chineseBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button creoleBtn,
      @NonNull Button eastBtn, @NonNull Button favoriteBtn, @NonNull Button homeBtn,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull Button indianBtn,
      @NonNull Button italianBtn, @NonNull Button ketoBtn, @NonNull Button mexicanBtn,
      @NonNull Button myRecipesBtn, @NonNull RecyclerView rvCurrentEventsOnSpecificDate,
      @NonNull RecyclerView rvSearchResults, @NonNull ProgressBar searchProgressBar,
      @NonNull SearchView searchView, @NonNull Button southernBtn, @NonNull Button thaiBtn,
      @NonNull Button thirtyBtn, @NonNull TextView tvSearchError, @NonNull Button vegetarianBtn) {
    this.rootView = rootView;
    this.africanBtn = africanBtn;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.caribbeanBtn = caribbeanBtn;
    this.chineseBtn = chineseBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.creoleBtn = creoleBtn;
    this.eastBtn = eastBtn;
    this.favoriteBtn = favoriteBtn;
    this.homeBtn = homeBtn;
    this.horizontalScrollView = horizontalScrollView;
    this.indianBtn = indianBtn;
    this.italianBtn = italianBtn;
    this.ketoBtn = ketoBtn;
    this.mexicanBtn = mexicanBtn;
    this.myRecipesBtn = myRecipesBtn;
    this.rvCurrentEventsOnSpecificDate = rvCurrentEventsOnSpecificDate;
    this.rvSearchResults = rvSearchResults;
    this.searchProgressBar = searchProgressBar;
    this.searchView = searchView;
    this.southernBtn = southernBtn;
    this.thaiBtn = thaiBtn;
    this.thirtyBtn = thirtyBtn;
    this.tvSearchError = tvSearchError;
    this.vegetarianBtn = vegetarianBtn;
  }

  /**
   * Returns the root passed to bind, which is also the object held in coordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false for the inflater, so the parent only supplies layout parameters.
    // The addView below attaches, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twenty-four views by id in alphabetical field order and fills the twenty-fifth,
   * coordinatorLayout, from the root itself. If several views are missing, only the earliest in
   * this order is named.
   */
  @NonNull
  public static FragmentPlannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break skips the remaining lookups and the constructor. For example, if african_btn and
    // calendar_title match but calendarView does not, id holds R.id.calendarView when control
    // leaves the block.
    missingId: {
      id = R.id.african_btn;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at the assignment rather than yielding null.
      Button africanBtn = ViewBindings.findChildViewById(rootView, id);
      if (africanBtn == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.caribbean_btn;
      Button caribbeanBtn = ViewBindings.findChildViewById(rootView, id);
      if (caribbeanBtn == null) {
        break missingId;
      }

      id = R.id.chinese_btn;
      Button chineseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chineseBtn == null) {
        break missingId;
      }

      // The root has no lookup because it is the view behind this field. The cast throws
      // ClassCastException if the root is any other type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.creole_btn;
      Button creoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (creoleBtn == null) {
        break missingId;
      }

      id = R.id.east_btn;
      Button eastBtn = ViewBindings.findChildViewById(rootView, id);
      if (eastBtn == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      Button favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.home_btn;
      Button homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.indian_btn;
      Button indianBtn = ViewBindings.findChildViewById(rootView, id);
      if (indianBtn == null) {
        break missingId;
      }

      id = R.id.italian_btn;
      Button italianBtn = ViewBindings.findChildViewById(rootView, id);
      if (italianBtn == null) {
        break missingId;
      }

      id = R.id.keto_btn;
      Button ketoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ketoBtn == null) {
        break missingId;
      }

      id = R.id.mexican_btn;
      Button mexicanBtn = ViewBindings.findChildViewById(rootView, id);
      if (mexicanBtn == null) {
        break missingId;
      }

      id = R.id.myRecipes_btn;
      Button myRecipesBtn = ViewBindings.findChildViewById(rootView, id);
      if (myRecipesBtn == null) {
        break missingId;
      }

      id = R.id.rv_current_events_on_specific_date;
      RecyclerView rvCurrentEventsOnSpecificDate = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentEventsOnSpecificDate == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.search_progress_bar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.southern_btn;
      Button southernBtn = ViewBindings.findChildViewById(rootView, id);
      if (southernBtn == null) {
        break missingId;
      }

      id = R.id.thai_btn;
      Button thaiBtn = ViewBindings.findChildViewById(rootView, id);
      if (thaiBtn == null) {
        break missingId;
      }

      id = R.id.thirty_btn;
      Button thirtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirtyBtn == null) {
        break missingId;
      }

      id = R.id.tv_search_error;
      TextView tvSearchError = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchError == null) {
        break missingId;
      }

      id = R.id.vegetarian_btn;
      Button vegetarianBtn = ViewBindings.findChildViewById(rootView, id);
      if (vegetarianBtn == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, so rootView and coordinatorLayout
      // end up as the same object.
      return new FragmentPlannerBinding((CoordinatorLayout) rootView, africanBtn, calendarTitle,
          calendarView, caribbeanBtn, chineseBtn, coordinatorLayout, creoleBtn, eastBtn,
          favoriteBtn, homeBtn, horizontalScrollView, indianBtn, italianBtn, ketoBtn, mexicanBtn,
          myRecipesBtn, rvCurrentEventsOnSpecificDate, rvSearchResults, searchProgressBar,
          searchView, southernBtn, thaiBtn, thirtyBtn, tvSearchError, vegetarianBtn);
    }
    // This runs only after a break, since a full set of lookups returns inside the block. It turns
    // the stored int id into a package:id/name string, such as one ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
