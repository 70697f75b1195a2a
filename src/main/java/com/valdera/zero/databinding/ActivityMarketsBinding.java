/*
 * Holds typed references to the views of the activity_markets layout, so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate R.layout.activity_markets
 * and pass the new root to bind. bind looks up each required child by id, wraps two children in
 * nested bindings and hands every reference to the private constructor. bind can also be used
 * alone on a view inflated elsewhere. Once an instance exists every field is final and non-null;
 * if a required view is absent, bind throws a NullPointerException naming the first missing id,
 * and no instance is created.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

public final class ActivityMarketsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout. getRoot returns it, and the public
   * field main holds the identical reference, so the two can be used interchangeably.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. bind refuses to build an instance
   * when any lookup returns null, so callers can use these fields without null checks for as long
   * as they hold this binding.
   */
  @NonNull
  public final Button addStoreButton;

  @NonNull
  public final ShapeableImageView aisleFilterProductsButton;

  @NonNull
  public final CardView defaultGPSCoordinates;

  @NonNull
  public final CheckBox filterOptionAdult;

  @NonNull
  public final CheckBox filterOptionBaby;

  @NonNull
  public final CheckBox filterOptionGenderFemale;

  @NonNull
  public final CheckBox filterOptionGenderMale;

  @NonNull
  public final CheckBox filterOptionGenderNone;

  @NonNull
  public final CheckBox filterOptionGenderUnisex;

  @NonNull
  public final CheckBox filterOptionKid;

  @NonNull
  public final TextView filterOptionLabelAdult;

  @NonNull
  public final TextView filterOptionLabelAgeFemale;

  @NonNull
  public final TextView filterOptionLabelAgeMale;

  @NonNull
  public final TextView filterOptionLabelAgeNone;

  @NonNull
  public final TextView filterOptionLabelAgeUnisex;

  @NonNull
  public final TextView filterOptionLabelBaby;

  @NonNull
  public final TextView filterOptionLabelKid;

  @NonNull
  public final TextView filterOptionLabelNone;

  @NonNull
  public final TextView filterOptionLabelTeen;

  @NonNull
  public final CheckBox filterOptionNone;

  @NonNull
  public final CheckBox filterOptionTeen;

  @NonNull
  public final LinearLayout filterOptions;

  @NonNull
  public final LinearLayout filterOptionsAge;

  @NonNull
  public final LinearLayout filterOptionsGender;

  @NonNull
  public final TextView filterResultCategoryAge;

  @NonNull
  public final TextView filterResultCategoryGender;

  @NonNull
  public final ShapeableImageView filterResultClose;

  @NonNull
  public final LinearLayout filterResults;

  @NonNull
  public final CardView invoiceCard;

  @NonNull
  public final TextInputLayout invoiceCardNumberLayout;

  @NonNull
  public final TextInputEditText invoiceCardNumberText;

  @NonNull
  public final ShapeableImageView invoiceCartImage;

  @NonNull
  public final TextInputLayout invoiceCvvLayout;

  @NonNull
  public final TextInputEditText invoiceCvvText;

  @NonNull
  public final TextInputLayout invoiceExpirationLayout;

  @NonNull
  public final TextInputEditText invoiceExpirationText;

  @NonNull
  public final ShapeableImageView invoiceGoBackArrow;

  @NonNull
  public final TextView invoiceGrandPrice;

  @NonNull
  public final LinearLayout invoiceHeader;

  @NonNull
  public final LinearLayout invoicePage;

  @NonNull
  public final LinearLayout invoicePrice;

  @NonNull
  public final ShapeableImageView invoicePriceImage;

  @NonNull
  public final Button invoiceProceedButton;

  @NonNull
  public final LinearLayout invoiceTotalItems;

  @NonNull
  public final TextView invoiceTotalNumberOfItems;

  @NonNull
  public final LinearLayout islesPage;

  /**
   * Not a view but a nested binding, built in bind from the child found under
   * R.id.layout_fab_menu; the views it wraps are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final LayoutMenuBinding layoutFabMenu;

  /**
   * Refers to the root view itself, the same instance as rootView, not to a descendant; bind fills
   * it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Another nested binding, built from the child under R.id.markets_isle_list; the views it wraps
   * are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemIsleBinding marketsIsleList;

  @NonNull
  public final Button quitDefaultGPSButton;

  @NonNull
  public final CardView ratingCard;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final RecyclerView recyclerViewInvoice;

  @NonNull
  public final RecyclerView recyclerViewStore;

  @NonNull
  public final TextView refundsAndPaymentsPolicy;

  @NonNull
  public final LinearLayout storePage;

  @NonNull
  public final RatingBar storeRatingBar;

  @NonNull
  public final EditText storeRatingText;

  @NonNull
  public final Button submitStoreRatingButton;

  @NonNull
  public final MaterialAutoCompleteTextView textInputEditTextGpsCoordinates;

  @NonNull
  public final TextInputLayout textInputLayoutGpsCoordinates;

  /**
   * Private, so instances come only from bind, which supplies a checked non-null reference for
   * each parameter. Many adjacent parameters share a type, such as the run of CheckBox and
   * TextView filter parameters. Swapping two of those arguments in the call in bind would still
   * compile and would silently attach a field to the wrong view, so that argument list must follow
   * this order exactly.
   */
  private ActivityMarketsBinding(@NonNull ConstraintLayout rootView, @NonNull Button addStoreButton,
      @NonNull ShapeableImageView aisleFilterProductsButton,
      @NonNull CardView defaultGPSCoordinates, @NonNull CheckBox filterOptionAdult,
      @NonNull CheckBox filterOptionBaby, @NonNull CheckBox filterOptionGenderFemale,
      @NonNull CheckBox filterOptionGenderMale, @NonNull CheckBox filterOptionGenderNone,
      @NonNull CheckBox filterOptionGenderUnisex, @NonNull CheckBox filterOptionKid,
      @NonNull TextView filterOptionLabelAdult, @NonNull TextView filterOptionLabelAgeFemale,
      @NonNull TextView filterOptionLabelAgeMale, @NonNull TextView filterOptionLabelAgeNone,
      @NonNull TextView filterOptionLabelAgeUnisex, @NonNull TextView filterOptionLabelBaby,
      @NonNull TextView filterOptionLabelKid, @NonNull TextView filterOptionLabelNone,
      @NonNull TextView filterOptionLabelTeen, @NonNull CheckBox filterOptionNone,
      @NonNull CheckBox filterOptionTeen, @NonNull LinearLayout filterOptions,
      @NonNull LinearLayout filterOptionsAge, @NonNull LinearLayout filterOptionsGender,
      @NonNull TextView filterResultCategoryAge, @NonNull TextView filterResultCategoryGender,
      @NonNull ShapeableImageView filterResultClose, @NonNull LinearLayout filterResults,
      @NonNull CardView invoiceCard, @NonNull TextInputLayout invoiceCardNumberLayout,
      @NonNull TextInputEditText invoiceCardNumberText,
      @NonNull ShapeableImageView invoiceCartImage, @NonNull TextInputLayout invoiceCvvLayout,
      @NonNull TextInputEditText invoiceCvvText, @NonNull TextInputLayout invoiceExpirationLayout,
      @NonNull TextInputEditText invoiceExpirationText,
      @NonNull ShapeableImageView invoiceGoBackArrow, @NonNull TextView invoiceGrandPrice,
      @NonNull LinearLayout invoiceHeader, @NonNull LinearLayout invoicePage,
      @NonNull LinearLayout invoicePrice, @NonNull ShapeableImageView invoicePriceImage,
      @NonNull Button invoiceProceedButton, @NonNull LinearLayout invoiceTotalItems,
      @NonNull TextView invoiceTotalNumberOfItems, @NonNull LinearLayout islesPage,
      @NonNull LayoutMenuBinding layoutFabMenu, @NonNull ConstraintLayout main,
      @NonNull ItemIsleBinding marketsIsleList, @NonNull Button quitDefaultGPSButton,
      @NonNull CardView ratingCard, @NonNull TextView ratingTitle,
      @NonNull RecyclerView recyclerViewInvoice, @NonNull RecyclerView recyclerViewStore,
      @NonNull TextView refundsAndPaymentsPolicy, @NonNull LinearLayout storePage,
      @NonNull RatingBar storeRatingBar, @NonNull EditText storeRatingText,
      @NonNull Button submitStoreRatingButton,
      @NonNull MaterialAutoCompleteTextView textInputEditTextGpsCoordinates,
      @NonNull TextInputLayout textInputLayoutGpsCoordinates) {
    // Assignments only, with no checks and no listeners, since bind has already rejected every
    // null. The binding just holds references into the hierarchy under rootView and does not
    // detach or re-parent any view.
    this.rootView = rootView;
    this.addStoreButton = addStoreButton;
    this.aisleFilterProductsButton = aisleFilterProductsButton;
    this.defaultGPSCoordinates = defaultGPSCoordinates;
    this.filterOptionAdult = filterOptionAdult;
    this.filterOptionBaby = filterOptionBaby;
    this.filterOptionGenderFemale = filterOptionGenderFemale;
    this.filterOptionGenderMale = filterOptionGenderMale;
    this.filterOptionGenderNone = filterOptionGenderNone;
    this.filterOptionGenderUnisex = filterOptionGenderUnisex;
    this.filterOptionKid = filterOptionKid;
    this.filterOptionLabelAdult = filterOptionLabelAdult;
    this.filterOptionLabelAgeFemale = filterOptionLabelAgeFemale;
    this.filterOptionLabelAgeMale = filterOptionLabelAgeMale;
    this.filterOptionLabelAgeNone = filterOptionLabelAgeNone;
    this.filterOptionLabelAgeUnisex = filterOptionLabelAgeUnisex;
    this.filterOptionLabelBaby = filterOptionLabelBaby;
    this.filterOptionLabelKid = filterOptionLabelKid;
    this.filterOptionLabelNone = filterOptionLabelNone;
    this.filterOptionLabelTeen = filterOptionLabelTeen;
    this.filterOptionNone = filterOptionNone;
    this.filterOptionTeen = filterOptionTeen;
    this.filterOptions = filterOptions;
    this.filterOptionsAge = filterOptionsAge;
    this.filterOptionsGender = filterOptionsGender;
    this.filterResultCategoryAge = filterResultCategoryAge;
    this.filterResultCategoryGender = filterResultCategoryGender;
    this.filterResultClose = filterResultClose;
    this.filterResults = filterResults;
    this.invoiceCard = invoiceCard;
    this.invoiceCardNumberLayout = invoiceCardNumberLayout;
    this.invoiceCardNumberText = invoiceCardNumberText;
    this.invoiceCartImage = invoiceCartImage;
    this.invoiceCvvLayout = invoiceCvvLayout;
    this.invoiceCvvText = invoiceCvvText;
    this.invoiceExpirationLayout = invoiceExpirationLayout;
    this.invoiceExpirationText = invoiceExpirationText;
    this.invoiceGoBackArrow = invoiceGoBackArrow;
    this.invoiceGrandPrice = invoiceGrandPrice;
    this.invoiceHeader = invoiceHeader;
    this.invoicePage = invoicePage;
    this.invoicePrice = invoicePrice;
    this.invoicePriceImage = invoicePriceImage;
    this.invoiceProceedButton = invoiceProceedButton;
    this.invoiceTotalItems = invoiceTotalItems;
    this.invoiceTotalNumberOfItems = invoiceTotalNumberOfItems;
    this.islesPage = islesPage;
    this.layoutFabMenu = layoutFabMenu;
    // main receives the same reference that was assigned to rootView above; bind passes one object
    // for both parameters, so the two never differ.
    this.main = main;
    this.marketsIsleList = marketsIsleList;
    this.quitDefaultGPSButton = quitDefaultGPSButton;
    this.ratingCard = ratingCard;
    this.ratingTitle = ratingTitle;
    this.recyclerViewInvoice = recyclerViewInvoice;
    this.recyclerViewStore = recyclerViewStore;
    this.refundsAndPaymentsPolicy = refundsAndPaymentsPolicy;
    this.storePage = storePage;
    this.storeRatingBar = storeRatingBar;
    this.storeRatingText = storeRatingText;
    this.submitStoreRatingButton = submitStoreRatingButton;
    this.textInputEditTextGpsCoordinates = textInputEditTextGpsCoordinates;
    this.textInputLayoutGpsCoordinates = textInputLayoutGpsCoordinates;
  }

  /**
   * Implementing ViewBinding lets code that only knows the interface still reach the root, and the
   * covariant ConstraintLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a root with no parent, for example an activity's content view. It passes a null
   * parent and false, so nothing is attached and the caller must attach getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to generate layout params, so
    // the layout_ attributes on the root of activity_markets are not turned into params at this
    // point.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_markets and binds it, and attachToParent decides whether the new root is
   * added to parent. When attachToParent is true, parent must be non-null, because parent.addView
   * is called directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build matching layout params for the root, but
    // attaching is always deferred with false. Inflating with true would return parent instead of
    // the inflated root, and bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.activity_markets, parent, false);
    // The root is added to parent before bind runs, so if bind then throws, parent has already
    // received the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure from bind, either a missing view or a root that is not a ConstraintLayout,
    // propagates from here to the caller of inflate.
    return bind(root);
  }

  /**
   * Works on any view already inflated from a layout that carries these ids. rootView must be a
   * ConstraintLayout and must contain every required id among its descendants, or this method
   * throws instead of returning.
   */
  @NonNull
  public static ActivityMarketsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block still knows which id was
    // being looked up when a break left it.
    int id;
    // A labeled block used as the single failure exit. Any null lookup breaks out to the throw
    // below, while full success returns from inside, so control reaches the code after the block
    // only on failure.
    missingId: {
      // Each step writes id before its lookup, so at a break id names the view that was absent.
      // Lookups run in a fixed order and stop at the first miss. For example, if only
      // R.id.filter_option_kid were absent, the first nine lookups would succeed, the tenth would
      // return null, and the exception would name filter_option_kid even if later ids were also
      // missing.
      id = R.id.add_store_button;
      // findChildViewById is generic, and its result type comes from the target variable. A view
      // of a different class under this id therefore fails with ClassCastException at the
      // assignment, not with the missing-view error.
      Button addStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addStoreButton == null) {
        break missingId;
      }

      // Lookups match an id anywhere below rootView, so moving a view deeper or shallower in the
      // layout leaves this code unaffected, while renaming or removing its id makes bind throw.
      id = R.id.aisle_filter_products_button;
      ShapeableImageView aisleFilterProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (aisleFilterProductsButton == null) {
        break missingId;
      }

      id = R.id.default_GPS_coordinates;
      CardView defaultGPSCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (defaultGPSCoordinates == null) {
        break missingId;
      }

      id = R.id.filter_option_adult;
      CheckBox filterOptionAdult = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionAdult == null) {
        break missingId;
      }

      id = R.id.filter_option_baby;
      CheckBox filterOptionBaby = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionBaby == null) {
        break missingId;
      }

      id = R.id.filter_option_gender_female;
      CheckBox filterOptionGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionGenderFemale == null) {
        break missingId;
      }

      id = R.id.filter_option_gender_male;
      CheckBox filterOptionGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionGenderMale == null) {
        break missingId;
      }

      id = R.id.filter_option_gender_none;
      CheckBox filterOptionGenderNone = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionGenderNone == null) {
        break missingId;
      }

      id = R.id.filter_option_gender_unisex;
      CheckBox filterOptionGenderUnisex = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionGenderUnisex == null) {
        break missingId;
      }

      id = R.id.filter_option_kid;
      CheckBox filterOptionKid = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionKid == null) {
        break missingId;
      }

      id = R.id.filter_option_label_adult;
      TextView filterOptionLabelAdult = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelAdult == null) {
        break missingId;
      }

      id = R.id.filter_option_label_age_female;
      TextView filterOptionLabelAgeFemale = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelAgeFemale == null) {
        break missingId;
      }

      id = R.id.filter_option_label_age_male;
      TextView filterOptionLabelAgeMale = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelAgeMale == null) {
        break missingId;
      }

      id = R.id.filter_option_label_age_none;
      TextView filterOptionLabelAgeNone = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelAgeNone == null) {
        break missingId;
      }

      id = R.id.filter_option_label_age_unisex;
      TextView filterOptionLabelAgeUnisex = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelAgeUnisex == null) {
        break missingId;
      }

      id = R.id.filter_option_label_baby;
      TextView filterOptionLabelBaby = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelBaby == null) {
        break missingId;
      }

      id = R.id.filter_option_label_kid;
      TextView filterOptionLabelKid = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelKid == null) {
        break missingId;
      }

      id = R.id.filter_option_label_none;
      TextView filterOptionLabelNone = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelNone == null) {
        break missingId;
      }

      id = R.id.filter_option_label_teen;
      TextView filterOptionLabelTeen = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionLabelTeen == null) {
        break missingId;
      }

      id = R.id.filter_option_none;
      CheckBox filterOptionNone = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionNone == null) {
        break missingId;
      }

      id = R.id.filter_option_teen;
      CheckBox filterOptionTeen = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionTeen == null) {
        break missingId;
      }

      id = R.id.filter_options;
      LinearLayout filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.filter_options_age;
      LinearLayout filterOptionsAge = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsAge == null) {
        break missingId;
      }

      id = R.id.filter_options_gender;
      LinearLayout filterOptionsGender = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsGender == null) {
        break missingId;
      }

      id = R.id.filter_result_category_age;
      TextView filterResultCategoryAge = ViewBindings.findChildViewById(rootView, id);
      if (filterResultCategoryAge == null) {
        break missingId;
      }

      id = R.id.filter_result_category_gender;
      TextView filterResultCategoryGender = ViewBindings.findChildViewById(rootView, id);
      if (filterResultCategoryGender == null) {
        break missingId;
      }

      id = R.id.filter_result_close;
      ShapeableImageView filterResultClose = ViewBindings.findChildViewById(rootView, id);
      if (filterResultClose == null) {
        break missingId;
      }

      id = R.id.filter_results;
      LinearLayout filterResults = ViewBindings.findChildViewById(rootView, id);
      if (filterResults == null) {
        break missingId;
      }

      // findViewById also finds views that are hidden or gone, so the invoice views must exist in
      // the layout even while they are not shown. Visibility never affects whether bind succeeds.
      id = R.id.invoice_card;
      CardView invoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCard == null) {
        break missingId;
      }

      id = R.id.invoice_card_number_layout;
      TextInputLayout invoiceCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.invoice_card_number_text;
      TextInputEditText invoiceCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCardNumberText == null) {
        break missingId;
      }

      id = R.id.invoice_cart_image;
      ShapeableImageView invoiceCartImage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCartImage == null) {
        break missingId;
      }

      id = R.id.invoice_cvv_layout;
      TextInputLayout invoiceCvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCvvLayout == null) {
        break missingId;
      }

      id = R.id.invoice_cvv_text;
      TextInputEditText invoiceCvvText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCvvText == null) {
        break missingId;
      }

      id = R.id.invoice_expiration_layout;
      TextInputLayout invoiceExpirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceExpirationLayout == null) {
        break missingId;
      }

      id = R.id.invoice_expiration_text;
      TextInputEditText invoiceExpirationText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceExpirationText == null) {
        break missingId;
      }

      id = R.id.invoice_go_back_arrow;
      ShapeableImageView invoiceGoBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (invoiceGoBackArrow == null) {
        break missingId;
      }

      id = R.id.invoice_grand_price;
      TextView invoiceGrandPrice = ViewBindings.findChildViewById(rootView, id);
      if (invoiceGrandPrice == null) {
        break missingId;
      }

      id = R.id.invoice_header;
      LinearLayout invoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeader == null) {
        break missingId;
      }

      id = R.id.invoice_page;
      LinearLayout invoicePage = ViewBindings.findChildViewById(rootView, id);
      if (invoicePage == null) {
        break missingId;
      }

      id = R.id.invoice_price;
      LinearLayout invoicePrice = ViewBindings.findChildViewById(rootView, id);
      if (invoicePrice == null) {
        break missingId;
      }

      id = R.id.invoice_price_image;
      ShapeableImageView invoicePriceImage = ViewBindings.findChildViewById(rootView, id);
      if (invoicePriceImage == null) {
        break missingId;
      }

      id = R.id.invoice_proceed_button;
      Button invoiceProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (invoiceProceedButton == null) {
        break missingId;
      }

      id = R.id.invoice_total_items;
      LinearLayout invoiceTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTotalItems == null) {
        break missingId;
      }

      id = R.id.invoice_total_number_of_items;
      TextView invoiceTotalNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTotalNumberOfItems == null) {
        break missingId;
      }

      id = R.id.isles_page;
      LinearLayout islesPage = ViewBindings.findChildViewById(rootView, id);
      if (islesPage == null) {
        break missingId;
      }

      // The fab menu is fetched as a plain View, since only the nested binding needs its concrete
      // structure.
      id = R.id.layout_fab_menu;
      View layoutFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFabMenu == null) {
        break missingId;
      }
      // Built right after the null check, so LayoutMenuBinding.bind only ever receives a view that
      // was found. Anything it throws leaves this method without reaching the throw below.
      LayoutMenuBinding binding_layoutFabMenu = LayoutMenuBinding.bind(layoutFabMenu);

      // main needs no lookup, because it is rootView itself. The cast happens here, after the
      // earlier lookups, so a root of another type throws ClassCastException at this point; the
      // constructor call below repeats the same cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Same pattern as layout_fab_menu: a plain View whose subtree is then wrapped by
      // ItemIsleBinding before being stored.
      id = R.id.markets_isle_list;
      View marketsIsleList = ViewBindings.findChildViewById(rootView, id);
      if (marketsIsleList == null) {
        break missingId;
      }
      ItemIsleBinding binding_marketsIsleList = ItemIsleBinding.bind(marketsIsleList);

      id = R.id.quit_default_GPS_button;
      Button quitDefaultGPSButton = ViewBindings.findChildViewById(rootView, id);
      if (quitDefaultGPSButton == null) {
        break missingId;
      }

      id = R.id.ratingCard;
      CardView ratingCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingCard == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_invoice;
      RecyclerView recyclerViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInvoice == null) {
        break missingId;
      }

      id = R.id.recycler_view_store;
      RecyclerView recyclerViewStore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStore == null) {
        break missingId;
      }

      id = R.id.refunds_and_payments_policy;
      TextView refundsAndPaymentsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (refundsAndPaymentsPolicy == null) {
        break missingId;
      }

      id = R.id.store_page;
      LinearLayout storePage = ViewBindings.findChildViewById(rootView, id);
      if (storePage == null) {
        break missingId;
      }

      id = R.id.store_rating_bar;
      RatingBar storeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingBar == null) {
        break missingId;
      }

      id = R.id.store_rating_text;
      EditText storeRatingText = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingText == null) {
        break missingId;
      }

      id = R.id.submit_store_rating_button;
      Button submitStoreRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (submitStoreRatingButton == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_gps_coordinates;
      MaterialAutoCompleteTextView textInputEditTextGpsCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextGpsCoordinates == null) {
        break missingId;
      }

      // The last check. Once it passes, all 60 lookups have succeeded and every local passed below
      // is non-null.
      id = R.id.text_input_layout_gps_coordinates;
      TextInputLayout textInputLayoutGpsCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGpsCoordinates == null) {
        break missingId;
      }

      // Reached only on full success. main and (ConstraintLayout) rootView are the same object,
      // and the two nested bindings are passed in place of the raw child views found for them.
      return new ActivityMarketsBinding((ConstraintLayout) rootView, addStoreButton,
          aisleFilterProductsButton, defaultGPSCoordinates, filterOptionAdult, filterOptionBaby,
          filterOptionGenderFemale, filterOptionGenderMale, filterOptionGenderNone,
          filterOptionGenderUnisex, filterOptionKid, filterOptionLabelAdult,
          filterOptionLabelAgeFemale, filterOptionLabelAgeMale, filterOptionLabelAgeNone,
          filterOptionLabelAgeUnisex, filterOptionLabelBaby, filterOptionLabelKid,
          filterOptionLabelNone, filterOptionLabelTeen, filterOptionNone, filterOptionTeen,
          filterOptions, filterOptionsAge, filterOptionsGender, filterResultCategoryAge,
          filterResultCategoryGender, filterResultClose, filterResults, invoiceCard,
          invoiceCardNumberLayout, invoiceCardNumberText, invoiceCartImage, invoiceCvvLayout,
          invoiceCvvText, invoiceExpirationLayout, invoiceExpirationText, invoiceGoBackArrow,
          invoiceGrandPrice, invoiceHeader, invoicePage, invoicePrice, invoicePriceImage,
          invoiceProceedButton, invoiceTotalItems, invoiceTotalNumberOfItems, islesPage,
          binding_layoutFabMenu, main, binding_marketsIsleList, quitDefaultGPSButton, ratingCard,
          ratingTitle, recyclerViewInvoice, recyclerViewStore, refundsAndPaymentsPolicy, storePage,
          storeRatingBar, storeRatingText, submitStoreRatingButton, textInputEditTextGpsCoordinates,
          textInputLayoutGpsCoordinates);
    }
    // id is always assigned before any break, so it names a real R.id entry here. getResourceName
    // returns the full form, for example "com.valdera.zero:id/add_store_button" when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to recover must catch
    // that type. The message carries the full resource name from getResourceName, and no binding
    // object exists at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
