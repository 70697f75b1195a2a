/*
 * Shows a list of stores as RecyclerView rows with name, bio, availability, rating, up to four
 * billboard lines, a profile image and the distance from the user, plus a per-row menu to hide or
 * report a store. Each store's coordinate text is matched by a regex, turned into signed decimal
 * degrees and fed to a haversine distance. The host updates the position with updateUserLocation
 * and then calls refreshVisibleDistances, which sends a "distance_update" payload so the partial
 * bind redraws only distance data. For the store picked through setSelectedStore, that partial
 * bind also rotates a direction arrow and reports changed guidance text through onArrowChange.
 */
package com.valdera.zero.controller

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.LoginData
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * stores is replaced rather than changed in place, both by updateStoresData and by the hide
 * action, so positions always refer to the list currently held. currentLat and currentLon are read
 * on every bind and only change through updateUserLocation or direct assignment.
 */
class MarketsAdapter(
    private var context: Context,
    private var stores: List<FirebaseStores>,
    private val onStoreClick: (FirebaseStores) -> Unit,
    private val onArrowChange: (FirebaseStores, String) -> Unit,
    var currentLat: Double,
    var currentLon: Double,
    var loginData: LoginData
) : RecyclerView.Adapter<MarketsAdapter.StoreViewHolder>() {
    /**
     * Resolves every child view once per inflated row; a holder is reused across positions, so
     * each bind must overwrite any text, colour or visibility it depends on.
     */
    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeName: TextView = view.findViewById(R.id.store_name)
        val storeBio: TextView = view.findViewById(R.id.store_bio)
        val storeProfileImage: ImageView = view.findViewById(R.id.store_profile_image)
        val storeMoreImage: ImageView = view.findViewById(R.id.store_more_image)
        val storeAvailabilityStatus : TextView = view.findViewById(R.id.store_availability_status_text)
        val storeRating : TextView = view.findViewById(R.id.store_rate_text)
        val storeDistanceFromCustomerIcon : ImageView = view.findViewById(R.id.store_distance_from_customer_icon)
        val storeDistanceFromCustomer : TextView = view.findViewById(R.id.store_distance_from_customer_text)
        val storeGpsDirectionIcon : ImageView = view.findViewById(R.id.store_gps_direction_icon)
        val storeBillboardItemOne : TextView = view.findViewById(R.id.store_billboard_item_one)
        val storeBillboardItemTwo : TextView = view.findViewById(R.id.store_billboard_item_two)
        val storeBillboardItemThree : TextView = view.findViewById(R.id.store_billboard_item_three)
        val storeBillboardItemFour : TextView = view.findViewById(R.id.store_billboard_item_four)
        /**
         * Last computed distance in kilometres for the store bound to this holder. It keeps a
         * stale value when coordinates fail to parse, which is why the colour check further down
         * also tests the parsed coordinates.
         */
        var distanceKm : Double = 0.0

        val realTimeDatabase = FirebaseDatabase.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_market, parent, false)
        return StoreViewHolder(view)
    }

    /**
     * Full bind, used for new rows, for notifyDataSetChanged and for any change without the
     * distance payload. It sets distance text and colour but never the direction arrow or icon
     * tint, which only the payload bind touches.
     */
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = stores[position]
        holder.storeName.text = store.storeName
        holder.storeBio.text = store.storeBio
        holder.storeAvailabilityStatus.text = store.availability
        holder.storeRating.text = store.rating.toString()

        // Calculate distance using existing method
        val storeCoordinatesInput = store.storeGeoAreaCoordinates.trim() // Remove surrounding whitespace
        // Returns null for any text the coordinate regex rejects, so the row then shows "Unknown".
        val coordinates = parseLatLonCoordinate(storeCoordinatesInput)
        if (coordinates != null) {
            val(storelat, storeLon) = coordinates

            // Out-of-range latitudes are not handled
            if(Math.abs(storelat) > 90.0 || Math.abs(storelat) > 90.0) {
            }
            // Distance in kilometres, formatted to one decimal with the default locale, so 12.345
            // km shows as "12.3 km".
            holder.distanceKm = calculateDistanceInKm(currentLat, currentLon, storelat, storeLon)
            holder.storeDistanceFromCustomer.text =
                String.format("%.1f km", holder.distanceKm) // 1 decimal place
        } else {
            holder.storeDistanceFromCustomer.text = "Unknown"
        }

        if(store.availability.lowercase() == "online") {
            holder.storeAvailabilityStatus.setTextColor(holder.itemView.context.getColor(R.color.green))
        } else {
            holder.storeAvailabilityStatus.setTextColor(holder.itemView.context.getColor(R.color.red))
        }

        // Within 10 km (inclusive) is green; farther away or unparsable coordinates are red. The
        // payload bind uses a finer three-band scale in metres.
        if (coordinates != null && holder.distanceKm <= 10.0) {
            holder.storeDistanceFromCustomer.setTextColor(
                holder.itemView.context.getColor(
                    R.color.green
                )
            )
        } else {
            holder.storeDistanceFromCustomer.setTextColor(holder.itemView.context.getColor(R.color.red))
        }

        // Reads the rating back from the text just set, so a rating of 4.0 or more is green and
        // anything lower is black.
        if (holder.storeRating.text.toString().toDouble() >= 4.0) {
            holder.storeRating.setTextColor(holder.itemView.context.getColor(R.color.green))
        } else {
            holder.storeRating.setTextColor(holder.itemView.context.getColor(R.color.black))
        }


        // Empty or blank entries are dropped before numbering, so "milk, , bread" becomes "1.
        // milk" and "2. bread".
        val billboardItems = store.billboard.split(",").mapNotNull { it.trim().takeIf { it.isNotEmpty() } }
            .mapIndexed { index, item -> "${index + 1}. $item" }

        val billboardTextViews = listOf(
            holder.storeBillboardItemOne,
            holder.storeBillboardItemTwo,
            holder.storeBillboardItemThree,
            holder.storeBillboardItemFour
        )

        // Clearing all four lines first stops a recycled holder from showing billboard items left
        // over from another store.
        billboardTextViews.forEach { it.text = "" }

        // Only the first four items are shown; any further items are ignored.
        billboardItems.forEachIndexed { index, item ->
            if (index < billboardTextViews.size) {
                billboardTextViews[index].text = item
            }
        }

        // Coil shows the storefront icon while loading and the error icon if the image can't be
        // loaded.
        holder.storeProfileImage.load(store.storeProfileImage) {
            crossfade(true)
            placeholder(R.drawable.baseline_storefront_24) // Default icon
            error(R.drawable.baseline_error_24) // Error image
        }

        holder.storeMoreImage.setOnClickListener {
            val popupMenu = PopupMenu(context, holder.storeMoreImage)
            popupMenu.inflate(R.menu.shops_more_popup_item) // Make sure this XML file has the menu items
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Hiding only affects this adapter's list; a later updateStoresData call
                    // brings the store back if the new list contains it.
                    R.id.menu_item_hide_shop -> {
                        // Remove the store from the list at its current position
                        val index = stores.indexOf(store)
                        // The position is looked up before filtering, because after filtering the
                        // store is no longer in the list. The filter drops every entry equal to
                        // this store.
                        stores = stores.filter { it != store }
                        if (index >= 0) {
                            notifyItemRemoved(index)
                        }
                        true
                    }

                    R.id.menu_item_report_shop -> {
                        // The report holds the reporter's id, their name and surname joined by a
                        // space, and the whole store object.
                        val report = mapOf(
                            "reporterID" to loginData.id,
                            "reporterName" to loginData.name + " " + loginData.surname,
                            "store" to store
                        )
                        val dbRef = FirebaseDatabase.getInstance().getReference("storesViolations")
                        // push() creates a new child with a unique generated key under
                        // "storesViolations", so every report is stored as a separate entry.
                        val pushedRef = dbRef.push()

                        pushedRef.setValue(report)
                            .addOnSuccessListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Report Submitted")
                                    .setMessage("Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone.")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                            .addOnFailureListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Failed to submit!")
                                    .setMessage("Failed to report store!")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }

                        true
                    }
                    
                    else -> false
                }
            }
            popupMenu.show()
        }


        // Set click listener
        holder.itemView.setOnClickListener {
            // Compares the displayed availability text, not the store field; it was set from
            // store.availability above, so only "online" in any letter case opens the store.
            if(holder.storeAvailabilityStatus.text.toString().lowercase() == "online") {
                onStoreClick(store)
            } else {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("This store is currently offline!")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        }

        // Tapping either the distance icon or the distance text selects this store for direction
        // guidance.
        holder.storeDistanceFromCustomerIcon.setOnClickListener {
            setSelectedStore(store.storeID)
        }

        holder.storeDistanceFromCustomer.setOnClickListener {
            setSelectedStore(store.storeID)
        }
    }

    /**
     * Partial bind. Any payload list without "distance_update", including an empty one, falls
     * through to the full bind.
     */
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int, payloads: MutableList<Any>) {
        // Handle partial binding
        if (payloads.isNotEmpty() && payloads.contains("distance_update")) {
            val store = stores[position]

            val storeCoordinatesInput = store.storeGeoAreaCoordinates.trim()
            val coordinates = parseLatLonCoordinate(storeCoordinatesInput)

            if (coordinates != null) {
                val (storeLat, storeLon) = coordinates
                // Returns both display text and raw metres. For example 850.7 m gives "850 m", and
                // 1234 m gives "1.2 km".
                val (distanceText, distanceMeters) = calculateDistanceSmart(currentLat, currentLon, storeLat, storeLon)
                holder.storeDistanceFromCustomer.text = distanceText
                // Keeps distanceKm in kilometres so it matches what the full bind stores.
                holder.distanceKm = (distanceMeters/1000)

                // Three bands: under 100 m orange, 100 m up to and including 10 km green, beyond
                // that red.
                if (distanceMeters < 100 ){
                    // <100m is orange
                    holder.storeDistanceFromCustomer.setTextColor(holder.itemView.context.getColor(R.color.orange))
                } else if (distanceMeters <= 10000) {
                    // 100m–10km is green
                    holder.storeDistanceFromCustomer.setTextColor(holder.itemView.context.getColor(R.color.green))
                } else {
                    // >10km is red
                    holder.storeDistanceFromCustomer.setTextColor(holder.itemView.context.getColor(R.color.red))
                }

                // Only the selected store gets the visible arrow, a blue distance icon and
                // guidance text; every other row is reset so recycled holders don't keep an arrow.
                if(store.storeID == selectedStoreID) {
                    holder.storeGpsDirectionIcon.visibility = View.VISIBLE
                    holder.storeDistanceFromCustomerIcon.setColorFilter(holder.itemView.context.getColor(R.color.blue))
                    // Calculate bearing & direction
                    val bearing = calculateBearing(currentLat, currentLon, storeLat, storeLon)
                    // The arrow is animated toward the absolute bearing from north, not a bearing
                    // relative to the device heading.
                    animateArrow(holder.storeGpsDirectionIcon, bearing)
                    val directionText = getDirectionText(bearing, distanceMeters)
                    // Update message
                    if (store.storeID == selectedStoreID) {
                        if (selectedStoreMessage != directionText) {
                            // The callback fires only when the guidance changes, so repeated
                            // refreshes with the same result don't report again.
                            onArrowChange(store, directionText)
                        }
                    }
                    // selectedStoreMessage is one value for the whole adapter, holding the last
                    // guidance computed for the selected store.
                    selectedStoreMessage = directionText
                } else {
                    holder.storeGpsDirectionIcon.visibility = View.INVISIBLE
                    holder.storeDistanceFromCustomerIcon.setColorFilter(holder.itemView.context.getColor(R.color.black))
                    holder.storeGpsDirectionIcon.rotation = 0f // Reset arrow when not selected
                }
            } else {
                // Unparsable coordinates only change the text; colour and arrow keep whatever the
                // holder last showed.
                holder.storeDistanceFromCustomer.text = "Unknown"
            }
        } else {
            onBindViewHolder(holder, position) // Full bind
        }
    }


    override fun getItemCount(): Int = stores.size

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh afterwards.
     */
    fun updateStoresData(newStores: List<FirebaseStores>) {
        stores = newStores
    }

    /**
     * Haversine formula on a sphere of radius 6371 km. One degree of latitude apart gives 6371 ×
     * π/180 ≈ 111.2 km.
     */
    private fun calculateDistanceInKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val earthRadiusKm = 6371.0
        val deltaLat = Math.toRadians(lat2 - lat1)
        val deltaLon = Math.toRadians(lon2 - lon1)

        val a = sin(deltaLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(deltaLon / 2).pow(2)

        // a is the haversine of the central angle; atan2 turns it into the angle c in radians, and
        // radius × c is the arc length.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadiusKm * c
    }

    /**
     * Same haversine as the kilometre version, but with the radius in metres, so 1 degree of
     * latitude is about 111195 m.
     */
    private fun calculateDistanceInMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val earthRadius = 6371000.0 // Earth radius in meters
        val deltaLat = Math.toRadians(lat2 - lat1)
        val deltaLon = Math.toRadians(lon2 - lon1)

        val a = sin(deltaLat / 2).pow(2) + cos(Math.toRadians(lat1)) *
                cos(Math.toRadians(lat2)) * sin(deltaLon / 2).pow(2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return earthRadius * c // This will return distance in meters
    }

    // Returns a display text in meters or kilometers together with the distance in meters
    private fun calculateDistanceSmart(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Pair<String, Double> {
        val earthRadius = 6371000.0 // in meters
        val deltaLat = Math.toRadians(lat2 - lat1)
        val deltaLon = Math.toRadians(lon2 - lon1)

        val a = sin(deltaLat / 2).pow(2) + cos(Math.toRadians(lat1)) *
                cos(Math.toRadians(lat2)) * sin(deltaLon / 2).pow(2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        // Haversine distance in metres, worked out the same way as in calculateDistanceInMeters.
        val meters = earthRadius * c

        // Below 1000 m the metres are cut to a whole number (999.9 shows as "999 m"); from 1000 m
        // up, kilometres are shown with one decimal in the default locale.
        return if (meters < 1000) {
            Pair("${meters.toInt()} m", meters) // Show meters but also return double
        } else {
            Pair(String.format("%.1f km", meters / 1000), meters) // Show km
        }
    }

    // Helper to parse a Double string as either "60,57" or "60.57" -> 60.57
    private fun parseDoubleWithComma(s: String?): Double? = s?.replace(',', '.')?.toDoubleOrNull()

    // Helper to convert DMS or DM to Decimal Degrees
    private fun parseCoordinateGroup(degreesStr: String?, minutesStr: String?, secondsStr: String?, directionStr: String?): Double? {
        // Degrees are required. Missing minutes or seconds count as zero, so "59 26 N" gives 59 +
        // 26/60 ≈ 59.433.
        val degrees = parseDoubleWithComma(degreesStr) ?: return null
        val minutes = parseDoubleWithComma(minutesStr) ?: 0.0
        val seconds = parseDoubleWithComma(secondsStr) ?: 0.0

        val decimal = degrees + minutes / 60 + seconds / 3600

        // The regex always captures a direction letter, so null only comes from a direct call;
        // lower-case letters are accepted through uppercase().
        if (directionStr == null) return null
        return when (directionStr.uppercase()) {
            "N", "E" -> decimal
            "S", "W" -> -decimal
            else -> null
        }
    }

    /**
     * Regex explanation:
     * ^\s*
     * (\d{1,2}(?:[.,]\d+)?)\s*°?\s*           // Degrees, optional decimals, optional ° sign, optional spaces
     * (?:
     *   (\d{1,2}(?:[.,]\d+)?)\s*['′]?\s*      // Minutes, optional decimals, optional ' or ′, optional spaces
     * )?                                       // Minutes are OPTIONAL
     * (?:
     *   (\d{1,2}(?:[.,]\d+)?)\s*(?:"|''|″)?\s*  // Seconds, optional decimals, optional ", '' or ″, optional spaces
     * )?                                       // Seconds are OPTIONAL
     * ([NSns])                                // Direction letter
     * \s*,\s*                                 // Comma separator with optional spaces
     * (\d{1,3}(?:[.,]\d+)?)\s*°?\s*            // Longitude degrees, optional decimals, optional °, optional spaces
     * (?:
     *   (\d{1,2}(?:[.,]\d+)?)\s*['′]?\s*       // Longitude minutes, optional decimals, optional ' or ′, optional spaces
     * )?                                       // Longitude minutes OPTIONAL
     * (?:
     *   (\d{1,2}(?:[.,]\d+)?)\s*(?:"|''|″)?\s*  // Longitude seconds, optional decimals, optional ", '' or ″, optional spaces
     * )?                                       // Longitude seconds OPTIONAL
     * ([EWew])                               // Longitude direction letter
     * \s*$
     */
    private val coordinatePattern: Pattern = Pattern.compile(
        """^\s*""" +
                """(\d{1,2}(?:[.,]\d+)?)\s*°?\s*""" +               // Group 1: latitude degrees (e.g. 59,26)
                """(?:(\d{1,2}(?:[.,]\d+)?)\s*['′]?\s*)?""" +       // Group 2: latitude minutes (optional)
                """(?:(\d{1,2}(?:[.,]\d+)?)\s*(?:"|''|″)?\s*)?""" + // Group 3: latitude seconds (optional)
                """([NSns])\s*,\s*""" +                             // Group 4: latitude direction (e.g. N)
                """(\d{1,3}(?:[.,]\d+)?)\s*°?\s*""" +               // Group 5: longitude degrees (e.g. 60,57)
                """(?:(\d{1,2}(?:[.,]\d+)?)\s*['′]?\s*)?""" +       // Group 6: longitude minutes (optional)
                """(?:(\d{1,2}(?:[.,]\d+)?)\s*(?:"|''|″)?\s*)?""" + // Group 7: longitude seconds (optional)
                """([EWew])\s*$"""                                  // Group 8: longitude direction (e.g. E)
    )

    /**
     * The comma between latitude and longitude must follow the N or S letter, so a comma inside a
     * number stays a decimal separator: "59,26 N, 60,57 E" gives (59.26, 60.57).
     */
    fun parseLatLonCoordinate(input: String): Pair<Double, Double>? {
        val trimmed = input.trim()
        val matcher = coordinatePattern.matcher(trimmed)
        // matches() needs the whole trimmed string to fit the pattern; any extra text gives null.
        if (!matcher.matches()) return null

        val latitude = parseCoordinateGroup(
            matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4)
        ) ?: return null

        val longitude = parseCoordinateGroup(
            matcher.group(5), matcher.group(6), matcher.group(7), matcher.group(8)
        ) ?: return null

        return latitude to longitude
    }

    /**
     * Changes no rows by itself; call refreshVisibleDistances next to redraw the distances.
     */
    fun updateUserLocation(newLat: Double, newLon: Double) {
        currentLat = newLat
        currentLon = newLon
    }

    // Rebinds only the visible rows with a distance payload
    fun refreshVisibleDistances(recyclerView: RecyclerView) {
        // Works only with a LinearLayoutManager or a subclass of it; with any other layout manager
        // nothing is refreshed.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION is returned when no item is visible, for example while the list is empty.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            return
        }

        // Each visible position gets the "distance_update" payload, which sends it to the partial
        // bind instead of a full rebind.
        for (i in firstVisible..lastVisible) {
            notifyItemChanged(i, "distance_update")
        }
    }

    // GPS DIRECTION

    // Bearing calculation guides you to turn left or right if needed
    private fun calculateBearing(startLat: Double, startLon: Double, endLat: Double, endLon: Double): Float {
        // Initial great-circle bearing from the user to the store, in degrees clockwise from
        // north. Moving from (0, 0) to (0, 1) makes x zero and y positive, which gives 90°.
        val deltaLon = Math.toRadians(endLon - startLon)
        val y = sin(deltaLon) * cos(Math.toRadians(endLat))
        val x = cos(Math.toRadians(startLat)) * sin(Math.toRadians(endLat)) -
                sin(Math.toRadians(startLat)) * cos(Math.toRadians(endLat)) * cos(deltaLon)

        val bearing = atan2(y, x).let { Math.toDegrees(it).toFloat() }
        // atan2 returns values from -180° to 180°; adding 360 and taking the remainder maps -90°
        // to 270°.
        return (bearing + 360) % 360 // Normalize to 0-360° range
    }

    // Animation for smooth arrow rotation
    private fun animateArrow(arrowView: ImageView, newBearing: Float) {
        // Each call starts a new 500 ms rotation from the arrow's current angle to the new
        // bearing.
        arrowView.animate()
            .rotation(newBearing)
            .setDuration(500)
            .start()
    }

    // Determines directional guidance based on bearing
    private fun getDirectionText(bearing: Float, distanceMeters: Double): String{
         // Arrival under 20 m is checked before any bearing. The ranges are tested in order, so a
         // shared edge such as exactly 135° counts as "Go right".
         return when {
             (distanceMeters < 20 ) -> "You have arrived!"
             bearing in 45.0..135.0 -> "Go right"
             bearing in 135.0..225.0 -> "Go back"
             bearing in 225.0..315.0 -> "Go left"
             else -> "Go straight"
        }
    }

    /**
     * Set only through setSelectedStore and compared against each store's storeID in the payload
     * bind.
     */
    private var selectedStoreID: String? = null
    private var selectedStoreMessage: String = ""

    fun setSelectedStore(storeID: String) {
        selectedStoreID = storeID
        // This causes full binds only, which don't draw the arrow, so the arrow shows up on the
        // next refreshVisibleDistances call.
        notifyDataSetChanged() // Refresh the adapter to update visibility
    }
}
