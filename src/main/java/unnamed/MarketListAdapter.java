/*
 * Binds a list of stores to RecyclerView rows, showing name, bio, availability, rating, a numbered
 * billboard, a profile image and the distance from the user's position. The selected store's row
 * also gets a direction arrow and a heading hint. Coordinates are text in degree/minute/second
 * form, turned into a signed latitude/longitude pair by parseLatLng through coordinatePattern and
 * parseDms. A plain bind goes through bindStore, while a bind carrying the distance_update payload
 * only recomputes distance, colour and direction. The caller sets stores,
 * userLatitude/userLongitude and selectedStoreId and then notifies the adapter; changes of the
 * hint are reported through directionListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Markets;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import coil.ImageLoader;

public final class MarketListAdapter extends RecyclerView.Adapter {

    public final Markets markets;
    /**
     * Rows to show, each cast to FirebaseStores on bind; starts empty, so getItemCount is 0 until
     * the caller assigns a list.
     */
    public List stores = EmptyList.INSTANCE;
    public final MarketsCallback locationProvider;
    public final MarketsActionHandler directionListener;
    /** The screen, for the row menus and dialogs. */
    public final Context context;
    /** Opens a store; the callback Markets hands in as locationProvider. */
    public final MarketsCallback onStoreSelected;
    /**
     * User position in decimal degrees; both stay 0.0 until assigned, so distances are measured
     * from latitude 0, longitude 0 before then.
     */
    public double userLatitude = 0.0;
    public double userLongitude = 0.0;
    public final LoginData userData;

    /**
     * Built lazily from a DefaultLocalProvider, so it is created on first access to its value, not
     * in the constructor.
     */
    public final Lazy requestQueue;

    /**
     * Compiled once in the constructor and reused by every parseLatLng call.
     */
    public final Pattern coordinatePattern;

    @Override
    public final int getItemCount() {
        return stores.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A bind without payloads always rebuilds the whole row.
        bindStore((StoreViewHolder) holder, position);
    }

    /**
     * ID of the store whose row shows the arrow and blue marker; compared with each row's store ID
     * by Intrinsics.areEqual, which also accepts null.
     */
    public String selectedStoreId;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
        TextView distanceView = storeViewHolder.distanceView;
        View directionView = storeViewHolder.directionView;
        ImageView markerView = storeViewHolder.markerView;
        View itemView = storeViewHolder.itemView;

        // stores can be reassigned at any time, so out-of-range positions leave the row as it is
        // instead of throwing.
        if (position < 0) {
            return;
        }
        if (position >= stores.size()) {
            return;
        }

        // Only a payload list containing PAYLOAD_DISTANCE_UPDATE takes the light path below; any
        // other payload, or none, falls back to a full bindStore.
        if (payloads.isEmpty() || !payloads.contains(PAYLOAD_DISTANCE_UPDATE)) {
            bindStore(storeViewHolder, position);
            return;
        }

        FirebaseStores store = (FirebaseStores) stores.get(position);

        String res = store.getStoreGeoAreaCoordinates();
        String coords = StringsKt.trim(res).toString();

        // null when the text doesn't fit the expected format; the row then shows Unknown and keeps
        // its previous colour and distanceKm.
        Pair latLng = parseLatLng(coords);
        if (latLng != null) {
            double storeLatitude = ((Number) latLng.getFirst()).doubleValue();
            double storeLongitude = ((Number) latLng.getSecond()).doubleValue();

            // Haversine distance in meters
            final double earthRadiusMeters = 6371000;
            double latDistance = Math.toRadians(storeLatitude - userLatitude);
            double lonDistance = Math.toRadians(storeLongitude - userLongitude);
            // Haversine term: for equal points a is 0 and so is the distance; c is the central
            // angle, scaled by the radius to metres.
            double a = Math.pow(Math.sin(lonDistance / 2), 2) * (Math.cos(Math.toRadians(storeLatitude)) * Math.cos(Math.toRadians(userLatitude))) + Math.pow(Math.sin(latDistance / 2), 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distanceMt = earthRadiusMeters * c;
            // Under 1000 m the metres are truncated to an int, e.g. 999.9 gives "999 m"; otherwise
            // one decimal of km with Locale.US so the separator is a dot, e.g. 1523.7 gives "1.5
            // km".
            String distanceText = distanceMt < 1000 ? (int) distanceMt + " m" : String.format(Locale.US, "%.1f km", distanceMt / 1000.0);
            distanceView.setText(distanceText);
            // Stored in km so it matches what bindStore writes into the same field.
            storeViewHolder.distanceKm = distanceMt / 1000.0;

            // Three bands here (under 100 m orange, up to 10 km green, beyond red), whereas
            // bindStore only uses green up to 10 km and red.
            if (distanceMt < 100) {
                //Very close
                distanceView.setTextColor(itemView.getContext().getColor(R.color.orange));
            } else if (distanceMt <= 10000) {
                //Not very close
                distanceView.setTextColor(itemView.getContext().getColor(R.color.green));
            } else {
                //Far away
                distanceView.setTextColor(itemView.getContext().getColor(R.color.red));
            }


            String currentStoreId = store.getStoreID();
            String selectedStoreId = this.selectedStoreId;
            // Only the selected row gets the arrow and hint; the else branch resets every other
            // row.
            if (Intrinsics.areEqual(currentStoreId, selectedStoreId)) {
                directionView.setVisibility(View.VISIBLE);
                markerView.setColorFilter(itemView.getContext().getColor(R.color.blue));

                double lat1 = userLatitude;
                double lon1 = userLongitude;
                double lat2 = storeLatitude;
                double lon2 = storeLongitude;
                double dLon = Math.toRadians(lon2 - lon1);
                double lat1Rad = Math.toRadians(lat1);
                double lat2Rad = Math.toRadians(lat2);
                double y = Math.sin(dLon) * Math.cos(lat2Rad);
                double x = Math.cos(lat1Rad) * Math.sin(lat2Rad) - Math.sin(lat1Rad) * Math.cos(lat2Rad) * Math.cos(dLon);
                // Initial great-circle bearing from user to store; atan2 yields -180 to 180
                // degrees, e.g. a store due west gives -90.
                float bearing = (float) Math.toDegrees(Math.atan2(y, x));
                // Adding 360 and taking the remainder maps -90 to 270 and leaves 90 at 90.
                bearing = (bearing + 360) % 360;  // Normalize to 0-360 degrees
                // Rotates the arrow over 500 ms to the absolute bearing computed from the two
                // positions alone.
                directionView.animate().rotation(bearing).setDuration(500).start();

                String direction;
                // Within 20 m the arrival text wins regardless of bearing. The ranges share their
                // edges and the first test wins, so 135 gives Go right and 225 Go back; 270 from
                // the trace above gives Go left, and bearings under 45 or over 315 give Go
                // straight.
                if (distanceMt < 20) {
                    direction = "You have arrived!";
                } else if (45 <= bearing && bearing <= 135) {
                    direction = "Go right";
                } else if (135 <= bearing && bearing <= 225) {
                    direction = "Go back";
                } else if (225 <= bearing && bearing <= 315) {
                    direction = "Go left";
                } else {
                    direction = "Go straight";
                }

                if (Intrinsics.areEqual(store.getStoreID(), selectedStoreId)) {
                    // lastDirectionText is one field for the whole adapter, so the listener fires
                    // only when the hint changes, not on every distance update that repeats it.
                    if (!lastDirectionText.equals(direction)) {
                        directionListener.invoke(store, direction);
                    }
                }

                this.lastDirectionText = direction;
            } else {
                // Recycled views may still carry a previous selection's arrow, so visibility, tint
                // and rotation are all reset.
                directionView.setVisibility(View.INVISIBLE);
                markerView.setColorFilter(itemView.getContext().getColor(R.color.black));
                directionView.setRotation(0);
            }

        } else {
            distanceView.setText("Unknown");
        }
    }

    /**
     * Last hint reported; it starts empty, so the first hint computed for a selected store differs
     * from it and is reported.
     */
    public String lastDirectionText = "";


    /**
     * Payload value that selects the distance-only path in onBindViewHolder.
     */
    private static final String PAYLOAD_DISTANCE_UPDATE = "distance_update";

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent, false);
        View requireNonNull = Objects.requireNonNull(view);
        return new StoreViewHolder(requireNonNull);
    }

    /**
     * Sets every view of the row from stores.get(position); since holders are recycled, each
     * branch also writes the opposite state (colour, visibility, rotation, empty billboard lines).
     */
    public final void bindStore(StoreViewHolder storeViewHolder, int position) {
        View itemView = storeViewHolder.itemView;
        MaterialTextView distanceView = storeViewHolder.distanceView;
        MaterialTextView ratingView = storeViewHolder.ratingView;
        View directionView = storeViewHolder.directionView;
        ShapeableImageView markerView = storeViewHolder.markerView;
        TextView availabilityView = storeViewHolder.availabilityView;

        if (position < 0) {
            return;
        }
        if (position >= stores.size()) {
            return;
        }

        FirebaseStores store = (FirebaseStores) stores.get(position);

        storeViewHolder.nameView.setText(store.getStoreName());
        storeViewHolder.bioView.setText(store.getStoreBio());
        availabilityView.setText(store.getAvailability());

        // The rating is written as text and read back below to pick its colour.
        ratingView.setText(String.valueOf(store.getRating()));

        String res = store.getStoreGeoAreaCoordinates();
        String coords = StringsKt.trim(res).toString();

        Pair latLng = parseLatLng(coords);
        if (latLng != null) {
            double storeLatitude = ((Number) latLng.getFirst()).doubleValue();
            double storeLongitude = ((Number) latLng.getSecond()).doubleValue();

            // Haversine distance in kilometers
            final double earthRadiusKm = 6371;
            double latDistance = Math.toRadians(storeLatitude - userLatitude);
            double lonDistance = Math.toRadians(storeLongitude - userLongitude);
            double a = Math.pow(Math.sin(lonDistance / 2), 2) * (Math.cos(Math.toRadians(storeLatitude)) * Math.cos(Math.toRadians(userLatitude))) + Math.pow(Math.sin(latDistance / 2), 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // Same haversine as the payload path but in km, and always shown as one-decimal km,
            // e.g. 0.82 gives "0.8 km".
            double distanceKm = earthRadiusKm * c;
            storeViewHolder.distanceKm = distanceKm;

            String formatedDistanceStr = String.format(Locale.US, "%.1f km", distanceKm);
            distanceView.setText(formatedDistanceStr);

            // Green up to and including 10 km, red beyond; there is no orange band on this path.
            if (storeViewHolder.distanceKm <= 10) {
                distanceView.setTextColor(itemView.getContext().getColor(R.color.green));
            } else {
                distanceView.setTextColor(itemView.getContext().getColor(R.color.red));
            }
        } else {
            // Unparsable coordinates get MAX_VALUE, larger than any real distance.
            storeViewHolder.distanceKm = Double.MAX_VALUE;
            distanceView.setText("Unknown");
            distanceView.setTextColor(itemView.getContext().getColor(R.color.red));
        }

        // Case-insensitive match: "Online" or "ONLINE" shows green, any other value red.
        if (store.getAvailability().toLowerCase(Locale.ROOT).equals("online")) {
            availabilityView.setTextColor(itemView.getContext().getColor(R.color.green));
        } else {
            availabilityView.setTextColor(itemView.getContext().getColor(R.color.red));
        }

        // Text that doesn't parse as a number falls back to 0.0 and so shows red; 4.0 and above is
        // green.
        Double ratingDouble = StringsKt.toDoubleOrNull(ratingView.getText().toString());
        double rating = ratingDouble != null ? ratingDouble : 0.0;
        if (rating >= 4) {
            ratingView.setTextColor(itemView.getContext().getColor(R.color.green));
        } else {
            ratingView.setTextColor(itemView.getContext().getColor(R.color.red));
        }


        String currentStoreId = store.getStoreID();
        String selectedStoreId = this.selectedStoreId;
        // Unlike the payload path, a selected store with unknown coordinates gets no arrow here.
        if (Intrinsics.areEqual(currentStoreId, selectedStoreId) && latLng != null) {
            directionView.setVisibility(View.VISIBLE);
            markerView.setColorFilter(itemView.getContext().getColor(R.color.blue));
        } else {
            directionView.setVisibility(View.INVISIBLE);
            markerView.setColorFilter(itemView.getContext().getColor(R.color.black));
            directionView.setRotation(0);
        }

        List<MaterialTextView> billboardViews = ArraysKt.asList(new MaterialTextView[]{storeViewHolder.billboardLine1, storeViewHolder.billboardLine2, storeViewHolder.billboardLine3, storeViewHolder.billboardLine4});

        // The billboard is one comma-separated string: parts are trimmed and empty ones dropped,
        // e.g. "Bread, , Milk,Eggs" becomes Bread, Milk, Eggs.
        Iterable storeBillboardSplit = StringsKt.split(store.getBillboard(), new String[]{","}, false, 0);
        ArrayList destination1 = new ArrayList();
        for (Object o1 : storeBillboardSplit) {
            o1 = StringsKt.trim((String) o1).toString();
            if (((String) o1).length() <= 0) {
                o1 = null;
            }
            if (o1 != null) {
                destination1.add(o1);
            }
        }
        List billboard = (List) destination1;

        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(billboard, 10));

        // Number the billboard lines starting at 1
        int index = 0;
        // Prefixes each entry with its 1-based number, giving "1. Bread", "2. Milk", "3. Eggs";
        // the index < 0 check only trips if the int counter wraps.
        for (Object o : billboard) {
            int number = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Object item = number + ". " + o;
            destination.add(item);
            index = number;
        }

        // Clearing all four lines first keeps a recycled row from showing lines of a store with a
        // longer billboard.
        for (TextView view : billboardViews) {
            view.setText("");
        }

        index = 0;
        for (Object bbItem : (Iterable) destination) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String bbString = (String) bbItem;
            // Only the first four entries are shown; a fifth or later one is built but dropped.
            if (index < billboardViews.size()) {
                billboardViews.get(index).setText(bbString);
            }
            index = next;
        }

        ShapeableImageView imageView = storeViewHolder.profileImageView;
        String targetUrl = store.getStoreProfileImage();
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(targetUrl);
        requestBuilder.target(imageView);
        requestBuilder.crossfade(true);
        requestBuilder.placeholder(R.drawable.baseline_storefront_24);
        requestBuilder.error(R.drawable.baseline_error_24);
        // Coil loads asynchronously into the view, showing the storefront placeholder meanwhile,
        // fading in the result and showing the error drawable on failure.
        imageLoader.enqueue(requestBuilder.build());

        // Listeners are reattached on every bind so they hold this row's store rather than the one
        // the holder showed before.
        storeViewHolder.actionButton.setOnClickListener(new ShopMenuClickListener(this, storeViewHolder, store));
        itemView.setOnClickListener(new ShopMenuClickListener(storeViewHolder, this, store));
        markerView.setOnClickListener(new StoreClickListener(this, store, (byte) 0));
        distanceView.setOnClickListener(new StoreClickListener(this, store, (byte) 1));
    }


    /**
     * markets also serves as the Context for menus and dialogs, and locationProvider is stored
     * twice, as locationProvider and onStoreSelected.
     */
    public MarketListAdapter(Markets markets, MarketsCallback locationProvider, MarketsActionHandler directionListener, LoginData userData) {
        super();
        this.markets = markets;
        this.locationProvider = locationProvider;
        this.directionListener = directionListener;
        this.context = markets;
        this.onStoreSelected = locationProvider;
        // Dereferences userData so a null argument throws NullPointerException and construction
        // fails.
        userData.getClass();
        this.userData = userData;

        DefaultLocalProvider requestMapper = new DefaultLocalProvider((byte) 28);
        requestQueue = LazyKt.lazy(requestMapper);
        // Latitude then longitude, each as degrees (1–2 digits for latitude, 1–3 for longitude)
        // with optional minutes and seconds, dot or comma decimals, optional °, ′/' and ″/"/''
        // marks and a required hemisphere letter; groups 1–4 are latitude, 5–8 longitude. Plain
        // signed decimals such as "48.85, 2.29" don't match.
        Pattern coordinatePattern = Pattern.compile("^\\s*(\\d{1,2}(?:[.,]\\d+)?)\\s*°?\\s*"
                + "(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['′]?\\s*)?(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|″)?\\s*)?([NSns])\\s*,\\s*" + "(\\d{1,3}(?:[.,]\\d+)?)\\s*°?\\s*(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*['′]?\\s*)?"
                + "(?:(\\d{1,2}(?:[.,]\\d+)?)\\s*(?:\"|''|″)?\\s*)?([EWew])\\s*$");
        this.coordinatePattern = coordinatePattern;
    }

    /**
     * Returns Pair(latitude, longitude) in signed decimal degrees, or null when the pattern fails
     * or a side is rejected by parseDms; e.g. 40°26'46" N, 79°58'56" W gives about (40.4461,
     * -79.9822).
     */
    public final Pair parseLatLng(String raw) {
        String trimmed = StringsKt.trim(raw).toString();
        Matcher matcher = coordinatePattern.matcher(trimmed);
        // matches() needs the whole trimmed string to fit, so any trailing text makes the parse
        // fail.
        if (!matcher.matches()) {
            return null;
        }

        // Parse latitude
        Double lat = parseDms(
                matcher.group(1),
                matcher.group(2),
                matcher.group(3),
                matcher.group(4)
        );
        if (lat == null) {
            return null;
        }

        // Parse longitude
        Double lng = parseDms(
                matcher.group(5),
                matcher.group(6),
                matcher.group(7),
                matcher.group(8)
        );
        if (lng == null) {
            return null;
        }

        return new Pair(lat, lng);
    }

    /**
     * A comma becomes a dot, so "12,5" and "12.5" both give 12.5; null or non-numeric text gives
     * null.
     */
    public static final Double parseNumber(String s) {
        if (s != null) {
            String normalized = s.replace(',', '.');
            return StringsKt.toDoubleOrNull(normalized);
        } else {
            return null;
        }
    }

    /**
     * Sums degrees, minutes/60 and seconds/3600 and signs by hemisphere, e.g. 40, 26, 46, N gives
     * 40 + 0.4333 + 0.0128 = 40.4461. Missing minutes or seconds count as 0; missing degrees or
     * hemisphere give null. Values aren't range-checked beyond the pattern's digit counts.
     */
    public static Double parseDms(String deg, String min, String sec, String hemisphere) {
        Double degValue = parseNumber(deg);
        if (degValue == null) {
            return null;
        }

        Double minValue = parseNumber(min);
        double minutes = minValue != null ? minValue : 0.0;
        Double secValue = parseNumber(sec);
        double seconds = secValue != null ? secValue : 0.0;

        if (hemisphere != null) {
            String hem = hemisphere.toUpperCase(Locale.ROOT);
            double result = seconds / 3600.0 + (minutes / 60.0 + degValue);
            // Southern and western hemispheres are negative
            switch (hem.hashCode()) {
                case 69:
                    if (hem.equals("E")) {
                        return result;
                    }
                    break;
                case 78:
                    if (hem.equals("N")) {
                        return result;
                    }
                    break;
                case 83:
                    if (hem.equals("S")) {
                        return -result;
                    }
                    break;
                case 87:
                    if (hem.equals("W")) {
                        return -result;
                    }
            }

            return null;
        } else {
            return null;
        }
    }


}
