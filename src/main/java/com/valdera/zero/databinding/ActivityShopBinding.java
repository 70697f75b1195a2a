/*
 * Wraps the activity_shop layout: it either inflates that layout or takes an already built view
 * tree, finds every view this class exposes by its id, and keeps them in public final fields. Both
 * inflate methods build the tree and hand its root to bind. bind looks up each required child in a
 * fixed order and either throws on the first one it cannot find or passes all of them, by
 * position, to the private constructor. The constructor only stores the references, so an instance
 * exists only when every listed view was found. getRoot and the main field both return the
 * ConstraintLayout the tree was built from.
 */
package com.valdera.zero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.R;

/**
 * Instances cannot change once built and can only be made through inflate or bind, because the
 * constructor is private. Implementing ViewBinding means getRoot is the single view a caller
 * places on screen; every other field is a view somewhere below that root.
 */
public final class ActivityShopBinding implements ViewBinding {
  /**
   * Root of the view tree that was passed to bind, cast to ConstraintLayout. It is private and
   * read through getRoot, while the public field main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id create_update_store_button. It is the first lookup in bind, so a layout
   * without it fails before any other view is searched.
   */
  @NonNull
  public final Button createUpdateStoreButton;

  /**
   * Found by id loading_progressbar. It is the second lookup and the last one before bind casts
   * the root.
   */
  @NonNull
  public final ProgressBar loadingProgressbar;

  /**
   * Not found by id: bind casts rootView itself into this field, so main and getRoot() return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * First of several pairs in this class: a TextInputLayout field followed by a TextInputEditText
   * field with the same name prefix. bind looks up each member of a pair separately by its own id
   * and does not check how the two are nested.
   */
  @NonNull
  public final TextInputLayout shopAccountNumberLayout;

  @NonNull
  public final TextInputEditText shopAccountNumberText;

  @NonNull
  public final TextInputLayout shopAddIsleNameLayout;

  @NonNull
  public final TextInputEditText shopAddIsleNameText;

  @NonNull
  public final Button shopAddItemButton;

  @NonNull
  public final TextInputLayout shopAddItemCategoryAgeLayout;

  @NonNull
  public final TextInputEditText shopAddItemCategoryAgeText;

  @NonNull
  public final TextInputLayout shopAddItemCategoryGenderLayout;

  @NonNull
  public final TextInputEditText shopAddItemCategoryGenderText;

  /**
   * Typed as a plain TextView, unlike the input fields of the add-item group around it, so only
   * TextView methods are available on it.
   */
  @NonNull
  public final TextView shopAddItemCommission;

  /**
   * A plain EditText, not a TextInputEditText like the other add-item inputs. It has no matching
   * Layout field.
   */
  @NonNull
  public final EditText shopAddItemDescription;

  /**
   * CardView grouping the add-item views. It is found by its own id like every other child, so
   * showing or hiding it does not change what bind finds.
   */
  @NonNull
  public final CardView shopAddItemFormCard;

  /**
   * ScrollView found by id shop_add_item_form_scroll_view. bind only checks that it exists and
   * sets none of its scrolling state.
   */
  @NonNull
  public final ScrollView shopAddItemFormScrollView;

  @NonNull
  public final ImageView shopAddItemImage;

  @NonNull
  public final TextInputLayout shopAddItemNameLayout;

  @NonNull
  public final TextInputEditText shopAddItemNameText;

  @NonNull
  public final TextInputLayout shopAddItemPriceCurrencySymbolLayout;

  @NonNull
  public final TextInputEditText shopAddItemPriceCurrencySymbolText;

  @NonNull
  public final TextInputLayout shopAddItemPriceLayout;

  @NonNull
  public final TextInputEditText shopAddItemPriceText;

  @NonNull
  public final TextInputLayout shopAddItemSizeLayout;

  @NonNull
  public final TextInputEditText shopAddItemSizeText;

  @NonNull
  public final TextInputLayout shopAddItemStockLayout;

  @NonNull
  public final TextInputEditText shopAddItemStockText;

  @NonNull
  public final TextInputLayout shopAddItemUnitOfMeasureLayout;

  @NonNull
  public final TextInputEditText shopAddItemUnitOfMeasureText;

  @NonNull
  public final Button shopAddNewItemButton;

  /**
   * Starts a repeated group: an EditText, a LinearLayout whose name ends in Wrapper, and a
   * ShapeableImageView named shopSave… further down. Each member of the group is a separate
   * required lookup in bind.
   */
  @NonNull
  public final EditText shopAvailabilityStatus;

  @NonNull
  public final LinearLayout shopAvailabilityStatusWrapper;

  @NonNull
  public final EditText shopBillboardList;

  @NonNull
  public final LinearLayout shopBillboardWrapper;

  @NonNull
  public final EditText shopBio;

  @NonNull
  public final LinearLayout shopBioWrapper;

  @NonNull
  public final Button shopCancelNewItemButton;

  @NonNull
  public final Button shopCancelWithdrawButton;

  @NonNull
  public final EditText shopCategory;

  @NonNull
  public final LinearLayout shopCategoryWrapper;

  /**
   * CheckBox found by id shop_confirm_account_number_checkbox. Its checked state is not set here,
   * so it starts with whatever the layout declares.
   */
  @NonNull
  public final CheckBox shopConfirmAccountNumberCheckbox;

  @NonNull
  public final TextView shopConfirmAccountNumberLabel;

  @NonNull
  public final EditText shopCurrencySymbol;

  @NonNull
  public final LinearLayout shopCurrencyWrapper;

  @NonNull
  public final TextView shopCustomerNames;

  @NonNull
  public final Button shopEditPaymentsInformationButton;

  @NonNull
  public final Button shopEditShopInformationButton;

  /**
   * Its Wrapper-named LinearLayout is shopLocationWrapper, not a field sharing its own prefix,
   * while its save image is shopSaveGeographicalArea.
   */
  @NonNull
  public final EditText shopGeographicalArea;

  @NonNull
  public final CardView shopInformationCard;

  /**
   * bind only finds this RecyclerView. Nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView shopIsleItemsRecyclerView;

  @NonNull
  public final ImageView shopItemImageGif;

  /**
   * Typed as ShapeableImageView, like the other image-style controls whose names suggest an
   * action, such as the slide-show arrows and the order navigation fields.
   */
  @NonNull
  public final ShapeableImageView shopItemImageGifClose;

  @NonNull
  public final LinearLayout shopLocationWrapper;

  @NonNull
  public final ShapeableImageView shopManualSlideShowImageGoLeft;

  @NonNull
  public final ShapeableImageView shopManualSlideShowImageGoRight;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final LinearLayout shopNameWrapper;

  /**
   * Despite the Button suffix in its name, it is a ShapeableImageView, so Button-only methods do
   * not apply to it.
   */
  @NonNull
  public final ShapeableImageView shopNextOrderButton;

  @NonNull
  public final TextView shopOrderCustomerId;

  @NonNull
  public final TextView shopOrderDate;

  @NonNull
  public final TextView shopOrderNumber;

  @NonNull
  public final Button shopOrdersButton;

  @NonNull
  public final CardView shopOrdersCard;

  /**
   * Second RecyclerView in the layout, found by id shop_orders_recycler_view. Like the first, it
   * is returned without an adapter being attached here.
   */
  @NonNull
  public final RecyclerView shopOrdersRecyclerView;

  @NonNull
  public final TextView shopOwnerCurrentBalance;

  @NonNull
  public final TextView shopOwnerNameAndSurname;

  @NonNull
  public final ShapeableImageView shopOwnerProfileImage;

  @NonNull
  public final CardView shopPaymentsCard;

  @NonNull
  public final ShapeableImageView shopPreviousOrderButton;

  @NonNull
  public final ImageView shopProfileImage;

  @NonNull
  public final ShapeableImageView shopReturnBackImage;

  /**
   * First of seven shopSave… ShapeableImageView fields, each tied by name to one of the EditText
   * plus Wrapper groups above.
   */
  @NonNull
  public final ShapeableImageView shopSaveAvailabilityStatus;

  @NonNull
  public final ShapeableImageView shopSaveBillboardList;

  @NonNull
  public final ShapeableImageView shopSaveCategory;

  @NonNull
  public final ShapeableImageView shopSaveCurrencySymbol;

  @NonNull
  public final ShapeableImageView shopSaveGeographicalArea;

  @NonNull
  public final ShapeableImageView shopSaveShopBio;

  @NonNull
  public final ShapeableImageView shopSaveShopName;

  @NonNull
  public final Button shopWithdrawAmountButton;

  /**
   * Starts three TextInputLayout and TextInputEditText pairs whose names begin with
   * shopWithdrawal; they are looked up in the same alternating Layout-then-Text order at the end
   * of bind.
   */
  @NonNull
  public final TextInputLayout shopWithdrawalAmountLayout;

  @NonNull
  public final TextInputEditText shopWithdrawalAmountText;

  @NonNull
  public final TextInputLayout shopWithdrawalBankAccountHolderNameLayout;

  @NonNull
  public final TextInputEditText shopWithdrawalBankAccountHolderNameText;

  @NonNull
  public final TextInputLayout shopWithdrawalBankLayout;

  @NonNull
  public final TextInputEditText shopWithdrawalBankText;

  /**
   * Takes one argument per field, in field declaration order, and is called only from bind. The
   * arguments are positional and many share a type, for example several TextInputLayout or
   * TextView parameters. Swapping two of them in the call inside bind would still compile but
   * would store one view in another's field.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createUpdateStoreButton, @NonNull ProgressBar loadingProgressbar,
      @NonNull ConstraintLayout main, @NonNull TextInputLayout shopAccountNumberLayout,
      @NonNull TextInputEditText shopAccountNumberText,
      @NonNull TextInputLayout shopAddIsleNameLayout,
      @NonNull TextInputEditText shopAddIsleNameText, @NonNull Button shopAddItemButton,
      @NonNull TextInputLayout shopAddItemCategoryAgeLayout,
      @NonNull TextInputEditText shopAddItemCategoryAgeText,
      @NonNull TextInputLayout shopAddItemCategoryGenderLayout,
      @NonNull TextInputEditText shopAddItemCategoryGenderText,
      @NonNull TextView shopAddItemCommission, @NonNull EditText shopAddItemDescription,
      @NonNull CardView shopAddItemFormCard, @NonNull ScrollView shopAddItemFormScrollView,
      @NonNull ImageView shopAddItemImage, @NonNull TextInputLayout shopAddItemNameLayout,
      @NonNull TextInputEditText shopAddItemNameText,
      @NonNull TextInputLayout shopAddItemPriceCurrencySymbolLayout,
      @NonNull TextInputEditText shopAddItemPriceCurrencySymbolText,
      @NonNull TextInputLayout shopAddItemPriceLayout,
      @NonNull TextInputEditText shopAddItemPriceText,
      @NonNull TextInputLayout shopAddItemSizeLayout, @NonNull TextInputEditText shopAddItemSizeText,
      @NonNull TextInputLayout shopAddItemStockLayout,
      @NonNull TextInputEditText shopAddItemStockText,
      @NonNull TextInputLayout shopAddItemUnitOfMeasureLayout,
      @NonNull TextInputEditText shopAddItemUnitOfMeasureText,
      @NonNull Button shopAddNewItemButton, @NonNull EditText shopAvailabilityStatus,
      @NonNull LinearLayout shopAvailabilityStatusWrapper, @NonNull EditText shopBillboardList,
      @NonNull LinearLayout shopBillboardWrapper, @NonNull EditText shopBio,
      @NonNull LinearLayout shopBioWrapper, @NonNull Button shopCancelNewItemButton,
      @NonNull Button shopCancelWithdrawButton, @NonNull EditText shopCategory,
      @NonNull LinearLayout shopCategoryWrapper,
      @NonNull CheckBox shopConfirmAccountNumberCheckbox,
      @NonNull TextView shopConfirmAccountNumberLabel, @NonNull EditText shopCurrencySymbol,
      @NonNull LinearLayout shopCurrencyWrapper, @NonNull TextView shopCustomerNames,
      @NonNull Button shopEditPaymentsInformationButton,
      @NonNull Button shopEditShopInformationButton, @NonNull EditText shopGeographicalArea,
      @NonNull CardView shopInformationCard,
      @NonNull RecyclerView shopIsleItemsRecyclerView, @NonNull ImageView shopItemImageGif,
      @NonNull ShapeableImageView shopItemImageGifClose,
      @NonNull LinearLayout shopLocationWrapper,
      @NonNull ShapeableImageView shopManualSlideShowImageGoLeft,
      @NonNull ShapeableImageView shopManualSlideShowImageGoRight, @NonNull EditText shopName,
      @NonNull LinearLayout shopNameWrapper,
      @NonNull ShapeableImageView shopNextOrderButton, @NonNull TextView shopOrderCustomerId,
      @NonNull TextView shopOrderDate, @NonNull TextView shopOrderNumber,
      @NonNull Button shopOrdersButton, @NonNull CardView shopOrdersCard,
      @NonNull RecyclerView shopOrdersRecyclerView, @NonNull TextView shopOwnerCurrentBalance,
      @NonNull TextView shopOwnerNameAndSurname,
      @NonNull ShapeableImageView shopOwnerProfileImage, @NonNull CardView shopPaymentsCard,
      @NonNull ShapeableImageView shopPreviousOrderButton, @NonNull ImageView shopProfileImage,
      @NonNull ShapeableImageView shopReturnBackImage,
      @NonNull ShapeableImageView shopSaveAvailabilityStatus,
      @NonNull ShapeableImageView shopSaveBillboardList,
      @NonNull ShapeableImageView shopSaveCategory,
      @NonNull ShapeableImageView shopSaveCurrencySymbol,
      @NonNull ShapeableImageView shopSaveGeographicalArea,
      @NonNull ShapeableImageView shopSaveShopBio, @NonNull ShapeableImageView shopSaveShopName,
      @NonNull Button shopWithdrawAmountButton,
      @NonNull TextInputLayout shopWithdrawalAmountLayout,
      @NonNull TextInputEditText shopWithdrawalAmountText,
      @NonNull TextInputLayout shopWithdrawalBankAccountHolderNameLayout,
      @NonNull TextInputEditText shopWithdrawalBankAccountHolderNameText,
      @NonNull TextInputLayout shopWithdrawalBankLayout,
      @NonNull TextInputEditText shopWithdrawalBankText) {
    // No null checks happen here. The non-null guarantee on every field comes from bind checking
    // each lookup before this constructor is reached.
    this.rootView = rootView;
    this.createUpdateStoreButton = createUpdateStoreButton;
    this.loadingProgressbar = loadingProgressbar;
    this.main = main;
    this.shopAccountNumberLayout = shopAccountNumberLayout;
    this.shopAccountNumberText = shopAccountNumberText;
    this.shopAddIsleNameLayout = shopAddIsleNameLayout;
    this.shopAddIsleNameText = shopAddIsleNameText;
    this.shopAddItemButton = shopAddItemButton;
    this.shopAddItemCategoryAgeLayout = shopAddItemCategoryAgeLayout;
    this.shopAddItemCategoryAgeText = shopAddItemCategoryAgeText;
    this.shopAddItemCategoryGenderLayout = shopAddItemCategoryGenderLayout;
    this.shopAddItemCategoryGenderText = shopAddItemCategoryGenderText;
    this.shopAddItemCommission = shopAddItemCommission;
    this.shopAddItemDescription = shopAddItemDescription;
    this.shopAddItemFormCard = shopAddItemFormCard;
    this.shopAddItemFormScrollView = shopAddItemFormScrollView;
    this.shopAddItemImage = shopAddItemImage;
    this.shopAddItemNameLayout = shopAddItemNameLayout;
    this.shopAddItemNameText = shopAddItemNameText;
    this.shopAddItemPriceCurrencySymbolLayout = shopAddItemPriceCurrencySymbolLayout;
    this.shopAddItemPriceCurrencySymbolText = shopAddItemPriceCurrencySymbolText;
    this.shopAddItemPriceLayout = shopAddItemPriceLayout;
    this.shopAddItemPriceText = shopAddItemPriceText;
    this.shopAddItemSizeLayout = shopAddItemSizeLayout;
    this.shopAddItemSizeText = shopAddItemSizeText;
    this.shopAddItemStockLayout = shopAddItemStockLayout;
    this.shopAddItemStockText = shopAddItemStockText;
    this.shopAddItemUnitOfMeasureLayout = shopAddItemUnitOfMeasureLayout;
    this.shopAddItemUnitOfMeasureText = shopAddItemUnitOfMeasureText;
    this.shopAddNewItemButton = shopAddNewItemButton;
    this.shopAvailabilityStatus = shopAvailabilityStatus;
    this.shopAvailabilityStatusWrapper = shopAvailabilityStatusWrapper;
    this.shopBillboardList = shopBillboardList;
    this.shopBillboardWrapper = shopBillboardWrapper;
    this.shopBio = shopBio;
    this.shopBioWrapper = shopBioWrapper;
    this.shopCancelNewItemButton = shopCancelNewItemButton;
    this.shopCancelWithdrawButton = shopCancelWithdrawButton;
    this.shopCategory = shopCategory;
    this.shopCategoryWrapper = shopCategoryWrapper;
    this.shopConfirmAccountNumberCheckbox = shopConfirmAccountNumberCheckbox;
    this.shopConfirmAccountNumberLabel = shopConfirmAccountNumberLabel;
    this.shopCurrencySymbol = shopCurrencySymbol;
    this.shopCurrencyWrapper = shopCurrencyWrapper;
    this.shopCustomerNames = shopCustomerNames;
    this.shopEditPaymentsInformationButton = shopEditPaymentsInformationButton;
    this.shopEditShopInformationButton = shopEditShopInformationButton;
    this.shopGeographicalArea = shopGeographicalArea;
    this.shopInformationCard = shopInformationCard;
    this.shopIsleItemsRecyclerView = shopIsleItemsRecyclerView;
    this.shopItemImageGif = shopItemImageGif;
    this.shopItemImageGifClose = shopItemImageGifClose;
    this.shopLocationWrapper = shopLocationWrapper;
    this.shopManualSlideShowImageGoLeft = shopManualSlideShowImageGoLeft;
    this.shopManualSlideShowImageGoRight = shopManualSlideShowImageGoRight;
    this.shopName = shopName;
    this.shopNameWrapper = shopNameWrapper;
    this.shopNextOrderButton = shopNextOrderButton;
    this.shopOrderCustomerId = shopOrderCustomerId;
    this.shopOrderDate = shopOrderDate;
    this.shopOrderNumber = shopOrderNumber;
    this.shopOrdersButton = shopOrdersButton;
    this.shopOrdersCard = shopOrdersCard;
    this.shopOrdersRecyclerView = shopOrdersRecyclerView;
    this.shopOwnerCurrentBalance = shopOwnerCurrentBalance;
    this.shopOwnerNameAndSurname = shopOwnerNameAndSurname;
    this.shopOwnerProfileImage = shopOwnerProfileImage;
    this.shopPaymentsCard = shopPaymentsCard;
    this.shopPreviousOrderButton = shopPreviousOrderButton;
    this.shopProfileImage = shopProfileImage;
    this.shopReturnBackImage = shopReturnBackImage;
    this.shopSaveAvailabilityStatus = shopSaveAvailabilityStatus;
    this.shopSaveBillboardList = shopSaveBillboardList;
    this.shopSaveCategory = shopSaveCategory;
    this.shopSaveCurrencySymbol = shopSaveCurrencySymbol;
    this.shopSaveGeographicalArea = shopSaveGeographicalArea;
    this.shopSaveShopBio = shopSaveShopBio;
    this.shopSaveShopName = shopSaveShopName;
    this.shopWithdrawAmountButton = shopWithdrawAmountButton;
    this.shopWithdrawalAmountLayout = shopWithdrawalAmountLayout;
    this.shopWithdrawalAmountText = shopWithdrawalAmountText;
    this.shopWithdrawalBankAccountHolderNameLayout = shopWithdrawalBankAccountHolderNameLayout;
    this.shopWithdrawalBankAccountHolderNameText = shopWithdrawalBankAccountHolderNameText;
    this.shopWithdrawalBankLayout = shopWithdrawalBankLayout;
    this.shopWithdrawalBankText = shopWithdrawalBankText;
  }

  /**
   * Returns the view bind was given, the same object as main, cast to the layout's root type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching. The returned root has no
   * parent, so the caller must place it on screen itself.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   * Either way, the returned binding's root is the layout's root, never parent.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when attachToParent is true.
    // With false, inflate returns the layout's own root rather than parent, which is what bind
    // needs. Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. bind searches only below root, so adding root to parent
      // does not change which views it finds.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes bind throw here, after root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated tree and never returns null. It returns a full binding or throws
   * NullPointerException naming the first missing view. rootView must itself be a
   * ConstraintLayout, which is checked only by the cast after the first two lookups.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing ends the lookup with its id.
    int id;
    // A labeled block instead of a chain of nested ifs: each break missingId skips the return at
    // the end of the block and jumps to the throw below, with id still holding the id that failed.
    // The label shares its name with the later String local, which Java allows because labels and
    // variables are separate namespaces.
    missingId: {
      // id is assigned before every lookup, not after, so that on failure it names the view that
      // was being searched for, not the last one found.
      id = R.id.create_update_store_button;
      // findChildViewById searches the views below rootView, not rootView itself. The generic
      // return type is cast on assignment, so a view with this id but a different class throws
      // ClassCastException here instead of taking the missing-view path.
      Button createUpdateStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (createUpdateStoreButton == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // No lookup is needed because the root is the view itself. If rootView is not a
      // ConstraintLayout this line throws ClassCastException. That can happen only after the first
      // two lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // From here on every field except main comes from a lookup like this one. Each failing check
      // leaves the fields after it unsearched.
      id = R.id.shop_account_number_layout;
      TextInputLayout shopAccountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAccountNumberLayout == null) {
        break missingId;
      }

      id = R.id.shop_account_number_text;
      TextInputEditText shopAccountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (shopAccountNumberText == null) {
        break missingId;
      }

      id = R.id.shop_add_isle_name_layout;
      TextInputLayout shopAddIsleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddIsleNameLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_isle_name_text;
      TextInputEditText shopAddIsleNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddIsleNameText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_button;
      Button shopAddItemButton = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemButton == null) {
        break missingId;
      }

      id = R.id.shop_add_item_category_age_layout;
      TextInputLayout shopAddItemCategoryAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemCategoryAgeLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_category_age_text;
      TextInputEditText shopAddItemCategoryAgeText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemCategoryAgeText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_category_gender_layout;
      TextInputLayout shopAddItemCategoryGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemCategoryGenderLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_category_gender_text;
      TextInputEditText shopAddItemCategoryGenderText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemCategoryGenderText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_commission;
      TextView shopAddItemCommission = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemCommission == null) {
        break missingId;
      }

      id = R.id.shop_add_item_description;
      EditText shopAddItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemDescription == null) {
        break missingId;
      }

      id = R.id.shop_add_item_form_card;
      CardView shopAddItemFormCard = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemFormCard == null) {
        break missingId;
      }

      id = R.id.shop_add_item_form_scroll_view;
      ScrollView shopAddItemFormScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemFormScrollView == null) {
        break missingId;
      }

      id = R.id.shop_add_item_image;
      ImageView shopAddItemImage = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemImage == null) {
        break missingId;
      }

      // Example of the stop rule: if shop_add_item_name_layout were absent, all lookups from
      // create_update_store_button to shop_add_item_image would succeed, this check would break
      // out with id equal to R.id.shop_add_item_name_layout, and the thrown message would name
      // that entry.
      id = R.id.shop_add_item_name_layout;
      TextInputLayout shopAddItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemNameLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_name_text;
      TextInputEditText shopAddItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemNameText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_price_currency_symbol_layout;
      TextInputLayout shopAddItemPriceCurrencySymbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemPriceCurrencySymbolLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_price_currency_symbol_text;
      TextInputEditText shopAddItemPriceCurrencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemPriceCurrencySymbolText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_price_layout;
      TextInputLayout shopAddItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_price_text;
      TextInputEditText shopAddItemPriceText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemPriceText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_size_layout;
      TextInputLayout shopAddItemSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemSizeLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_size_text;
      TextInputEditText shopAddItemSizeText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemSizeText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_stock_layout;
      TextInputLayout shopAddItemStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemStockLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_stock_text;
      TextInputEditText shopAddItemStockText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemStockText == null) {
        break missingId;
      }

      id = R.id.shop_add_item_unit_of_measure_layout;
      TextInputLayout shopAddItemUnitOfMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemUnitOfMeasureLayout == null) {
        break missingId;
      }

      id = R.id.shop_add_item_unit_of_measure_text;
      TextInputEditText shopAddItemUnitOfMeasureText = ViewBindings.findChildViewById(rootView, id);
      if (shopAddItemUnitOfMeasureText == null) {
        break missingId;
      }

      id = R.id.shop_add_new_item_button;
      Button shopAddNewItemButton = ViewBindings.findChildViewById(rootView, id);
      if (shopAddNewItemButton == null) {
        break missingId;
      }

      // Field names follow the ids with underscores turned into camel case, so
      // shop_availability_status becomes shopAvailabilityStatus. Renaming an id in the layout
      // therefore renames both the field and this constant.
      id = R.id.shop_availability_status;
      EditText shopAvailabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityStatus == null) {
        break missingId;
      }

      id = R.id.shop_availability_status_wrapper;
      LinearLayout shopAvailabilityStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityStatusWrapper == null) {
        break missingId;
      }

      id = R.id.shop_billboard_list;
      EditText shopBillboardList = ViewBindings.findChildViewById(rootView, id);
      if (shopBillboardList == null) {
        break missingId;
      }

      id = R.id.shop_billboard_wrapper;
      LinearLayout shopBillboardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopBillboardWrapper == null) {
        break missingId;
      }

      // If shop_bio were missing, the lookups up to shop_billboard_wrapper would already have
      // succeeded, this one would break out with id set to R.id.shop_bio, and shop_bio_wrapper and
      // every later view would never be searched.
      id = R.id.shop_bio;
      EditText shopBio = ViewBindings.findChildViewById(rootView, id);
      if (shopBio == null) {
        break missingId;
      }

      id = R.id.shop_bio_wrapper;
      LinearLayout shopBioWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopBioWrapper == null) {
        break missingId;
      }

      id = R.id.shop_cancel_new_item_button;
      Button shopCancelNewItemButton = ViewBindings.findChildViewById(rootView, id);
      if (shopCancelNewItemButton == null) {
        break missingId;
      }

      id = R.id.shop_cancel_withdraw_button;
      Button shopCancelWithdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (shopCancelWithdrawButton == null) {
        break missingId;
      }

      id = R.id.shop_category;
      EditText shopCategory = ViewBindings.findChildViewById(rootView, id);
      if (shopCategory == null) {
        break missingId;
      }

      id = R.id.shop_category_wrapper;
      LinearLayout shopCategoryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoryWrapper == null) {
        break missingId;
      }

      id = R.id.shop_confirm_account_number_checkbox;
      CheckBox shopConfirmAccountNumberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (shopConfirmAccountNumberCheckbox == null) {
        break missingId;
      }

      id = R.id.shop_confirm_account_number_label;
      TextView shopConfirmAccountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopConfirmAccountNumberLabel == null) {
        break missingId;
      }

      id = R.id.shop_currency_symbol;
      EditText shopCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (shopCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.shop_currency_wrapper;
      LinearLayout shopCurrencyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopCurrencyWrapper == null) {
        break missingId;
      }

      id = R.id.shop_customer_names;
      TextView shopCustomerNames = ViewBindings.findChildViewById(rootView, id);
      if (shopCustomerNames == null) {
        break missingId;
      }

      id = R.id.shop_edit_payments_information_button;
      Button shopEditPaymentsInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (shopEditPaymentsInformationButton == null) {
        break missingId;
      }

      id = R.id.shop_edit_shop_information_button;
      Button shopEditShopInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (shopEditShopInformationButton == null) {
        break missingId;
      }

      id = R.id.shop_geographical_area;
      EditText shopGeographicalArea = ViewBindings.findChildViewById(rootView, id);
      if (shopGeographicalArea == null) {
        break missingId;
      }

      id = R.id.shop_information_card;
      CardView shopInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (shopInformationCard == null) {
        break missingId;
      }

      // The lookup does not care how deep the RecyclerView sits, only that some view below
      // rootView carries this id. The first match in the search wins if the id appears more than
      // once.
      id = R.id.shop_isle_items_recycler_view;
      RecyclerView shopIsleItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopIsleItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.shop_item_image_gif;
      ImageView shopItemImageGif = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImageGif == null) {
        break missingId;
      }

      id = R.id.shop_item_image_gif_close;
      ShapeableImageView shopItemImageGifClose = ViewBindings.findChildViewById(rootView, id);
      if (shopItemImageGifClose == null) {
        break missingId;
      }

      id = R.id.shop_location_wrapper;
      LinearLayout shopLocationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopLocationWrapper == null) {
        break missingId;
      }

      id = R.id.shop_manual_slide_show_image_go_left;
      ShapeableImageView shopManualSlideShowImageGoLeft = ViewBindings.findChildViewById(rootView, id);
      if (shopManualSlideShowImageGoLeft == null) {
        break missingId;
      }

      id = R.id.shop_manual_slide_show_image_go_right;
      ShapeableImageView shopManualSlideShowImageGoRight = ViewBindings.findChildViewById(rootView, id);
      if (shopManualSlideShowImageGoRight == null) {
        break missingId;
      }

      // Lookups run in id name order after the first two, so the order here differs from the
      // on-screen order. Only the first missing view in this order is reported, even if several
      // are missing.
      id = R.id.shop_name;
      EditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_name_wrapper;
      LinearLayout shopNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shopNameWrapper == null) {
        break missingId;
      }

      // Declared and cast as ShapeableImageView. A layout that gave this id to a Button would
      // throw ClassCastException at this assignment rather than be reported as missing.
      id = R.id.shop_next_order_button;
      ShapeableImageView shopNextOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (shopNextOrderButton == null) {
        break missingId;
      }

      id = R.id.shop_order_customer_id;
      TextView shopOrderCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderCustomerId == null) {
        break missingId;
      }

      id = R.id.shop_order_date;
      TextView shopOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderDate == null) {
        break missingId;
      }

      id = R.id.shop_order_number;
      TextView shopOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderNumber == null) {
        break missingId;
      }

      id = R.id.shop_orders_button;
      Button shopOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (shopOrdersButton == null) {
        break missingId;
      }

      id = R.id.shop_orders_card;
      CardView shopOrdersCard = ViewBindings.findChildViewById(rootView, id);
      if (shopOrdersCard == null) {
        break missingId;
      }

      id = R.id.shop_orders_recycler_view;
      RecyclerView shopOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.shop_owner_current_balance;
      TextView shopOwnerCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerCurrentBalance == null) {
        break missingId;
      }

      id = R.id.shop_owner_name_and_surname;
      TextView shopOwnerNameAndSurname = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerNameAndSurname == null) {
        break missingId;
      }

      id = R.id.shop_owner_profile_image;
      ShapeableImageView shopOwnerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (shopOwnerProfileImage == null) {
        break missingId;
      }

      id = R.id.shop_payments_card;
      CardView shopPaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentsCard == null) {
        break missingId;
      }

      id = R.id.shop_previous_order_button;
      ShapeableImageView shopPreviousOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (shopPreviousOrderButton == null) {
        break missingId;
      }

      id = R.id.shop_profile_image;
      ImageView shopProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (shopProfileImage == null) {
        break missingId;
      }

      id = R.id.shop_return_back_image;
      ShapeableImageView shopReturnBackImage = ViewBindings.findChildViewById(rootView, id);
      if (shopReturnBackImage == null) {
        break missingId;
      }

      // First of the shop_save_ lookups. Removing any one of these seven views from the layout
      // makes bind throw, because none of them is optional.
      id = R.id.shop_save_availability_status;
      ShapeableImageView shopSaveAvailabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveAvailabilityStatus == null) {
        break missingId;
      }

      id = R.id.shop_save_billboard_list;
      ShapeableImageView shopSaveBillboardList = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveBillboardList == null) {
        break missingId;
      }

      id = R.id.shop_save_category;
      ShapeableImageView shopSaveCategory = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveCategory == null) {
        break missingId;
      }

      id = R.id.shop_save_currency_symbol;
      ShapeableImageView shopSaveCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.shop_save_geographical_area;
      ShapeableImageView shopSaveGeographicalArea = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveGeographicalArea == null) {
        break missingId;
      }

      id = R.id.shop_save_shop_bio;
      ShapeableImageView shopSaveShopBio = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveShopBio == null) {
        break missingId;
      }

      id = R.id.shop_save_shop_name;
      ShapeableImageView shopSaveShopName = ViewBindings.findChildViewById(rootView, id);
      if (shopSaveShopName == null) {
        break missingId;
      }

      // The withdrawal views are the last group searched, so a layout missing only one of them
      // still runs every earlier lookup before failing.
      id = R.id.shop_withdraw_amount_button;
      Button shopWithdrawAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawAmountButton == null) {
        break missingId;
      }

      id = R.id.shop_withdrawal_amount_layout;
      TextInputLayout shopWithdrawalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalAmountLayout == null) {
        break missingId;
      }

      id = R.id.shop_withdrawal_amount_text;
      TextInputEditText shopWithdrawalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalAmountText == null) {
        break missingId;
      }

      id = R.id.shop_withdrawal_bank_account_holder_name_layout;
      TextInputLayout shopWithdrawalBankAccountHolderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalBankAccountHolderNameLayout == null) {
        break missingId;
      }

      id = R.id.shop_withdrawal_bank_account_holder_name_text;
      TextInputEditText shopWithdrawalBankAccountHolderNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalBankAccountHolderNameText == null) {
        break missingId;
      }

      id = R.id.shop_withdrawal_bank_layout;
      TextInputLayout shopWithdrawalBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalBankLayout == null) {
        break missingId;
      }

      // Last required lookup: once this check passes, every local view variable is known to be
      // non-null and the block reaches the return.
      id = R.id.shop_withdrawal_bank_text;
      TextInputEditText shopWithdrawalBankText = ViewBindings.findChildViewById(rootView, id);
      if (shopWithdrawalBankText == null) {
        break missingId;
      }

      // rootView is cast again here, although the same object was already stored in main.
      // Arguments must stay in the constructor's parameter order, and a view added to the layout
      // needs a field, a parameter, an assignment, a lookup and an argument at matching positions.
      return new ActivityShopBinding((ConstraintLayout) rootView, createUpdateStoreButton,
          loadingProgressbar, main, shopAccountNumberLayout, shopAccountNumberText,
          shopAddIsleNameLayout, shopAddIsleNameText, shopAddItemButton,
          shopAddItemCategoryAgeLayout, shopAddItemCategoryAgeText,
          shopAddItemCategoryGenderLayout, shopAddItemCategoryGenderText, shopAddItemCommission,
          shopAddItemDescription, shopAddItemFormCard, shopAddItemFormScrollView, shopAddItemImage,
          shopAddItemNameLayout, shopAddItemNameText, shopAddItemPriceCurrencySymbolLayout,
          shopAddItemPriceCurrencySymbolText, shopAddItemPriceLayout, shopAddItemPriceText,
          shopAddItemSizeLayout, shopAddItemSizeText, shopAddItemStockLayout, shopAddItemStockText,
          shopAddItemUnitOfMeasureLayout, shopAddItemUnitOfMeasureText, shopAddNewItemButton,
          shopAvailabilityStatus, shopAvailabilityStatusWrapper, shopBillboardList,
          shopBillboardWrapper, shopBio, shopBioWrapper, shopCancelNewItemButton,
          shopCancelWithdrawButton, shopCategory, shopCategoryWrapper,
          shopConfirmAccountNumberCheckbox, shopConfirmAccountNumberLabel, shopCurrencySymbol,
          shopCurrencyWrapper, shopCustomerNames, shopEditPaymentsInformationButton,
          shopEditShopInformationButton, shopGeographicalArea, shopInformationCard,
          shopIsleItemsRecyclerView, shopItemImageGif, shopItemImageGifClose, shopLocationWrapper,
          shopManualSlideShowImageGoLeft, shopManualSlideShowImageGoRight, shopName,
          shopNameWrapper, shopNextOrderButton, shopOrderCustomerId, shopOrderDate,
          shopOrderNumber, shopOrdersButton, shopOrdersCard, shopOrdersRecyclerView,
          shopOwnerCurrentBalance, shopOwnerNameAndSurname, shopOwnerProfileImage,
          shopPaymentsCard, shopPreviousOrderButton, shopProfileImage, shopReturnBackImage,
          shopSaveAvailabilityStatus, shopSaveBillboardList, shopSaveCategory,
          shopSaveCurrencySymbol, shopSaveGeographicalArea, shopSaveShopBio, shopSaveShopName,
          shopWithdrawAmountButton, shopWithdrawalAmountLayout, shopWithdrawalAmountText,
          shopWithdrawalBankAccountHolderNameLayout, shopWithdrawalBankAccountHolderNameText,
          shopWithdrawalBankLayout, shopWithdrawalBankText);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName returns the full package:type/entry form, so for shop_bio the name ends in
    // id/shop_bio.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the full resource name appended. A
    // caller that wants to handle an incomplete layout must catch that type, since no other
    // exception is thrown for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
