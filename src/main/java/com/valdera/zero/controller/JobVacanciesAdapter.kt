/*
 * Shows job vacancy records as cards in a RecyclerView, filling in each card's text, banner image
 * and publish date. Taps on a card and on the CV action go back to the caller through the two
 * lambdas. A location tap opens a map app. The overflow menu either hides the card on this device
 * or pushes a report to the Firebase "vacanciesViolations" node. getItemCount and onBindViewHolder
 * both read vacanciesList, and that field is replaced as a whole by updateList and by the hide
 * action.
 */
package com.valdera.zero.controller

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.model.LoginData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context field is used for the popup menu and dialogs, while map intents start from the
 * tapped view's context; loginData only supplies the reporter fields of a report.
 */
class JobVacanciesAdapter(

    private var context: Context,

    private var loginData: LoginData,
    private var vacanciesList: List<FirebaseJobVacanciesData>,
    private val onItemClick: (FirebaseJobVacanciesData) -> Unit,
    private val onUploadSendCVClick: (FirebaseJobVacanciesData, TextView) -> Unit

) : RecyclerView.Adapter<JobVacanciesAdapter.VacancyViewHolder>() {

    /**
     * Child views are looked up once when the row is created, so rebinding a recycled row only
     * sets values.
     */
    inner class VacancyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ShapeableImageView = itemView.findViewById(R.id.Job_vacancy_banner_image)
        val moreOptions: ShapeableImageView = itemView.findViewById(R.id.Job_vacancy_more_options)
        val dateText: TextView = itemView.findViewById(R.id.Job_vacancy_date_text)
        val title: TextView = itemView.findViewById(R.id.job_vacancy_title)
        val description: TextView = itemView.findViewById(R.id.job_vacancy_description)
        val type: TextView = itemView.findViewById(R.id.job_vacancy_type)
        val location: TextView = itemView.findViewById(R.id.job_vacancy_location)
        val cardView: CardView = itemView.findViewById(R.id.layout_initials_card)

        val applyNowText: TextView = itemView.findViewById(R.id.job_vacancy_apply)

        val uploadSendCV: TextView = itemView.findViewById(R.id.job_vacancy_upload_send_cv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VacancyViewHolder {
        // Passing the parent with attachToRoot false lets the item layout's params apply while the
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job_vacancies, parent, false)
        return VacancyViewHolder(view)
    }

    override fun getItemCount() = vacanciesList.size

    override fun onBindViewHolder(holder: VacancyViewHolder, position: Int) {
        val data = vacanciesList[position]

        // Null fields fall back to fixed labels, so a recycled row never keeps the previous item's
        // text.
        holder.title.text = data.jobTitle ?: "Unknown"
        holder.description.text = data.jobDescription ?: "No description"
        holder.type.text = "Type: ${data.jobType ?: "N/A"}"
        holder.location.text = "GPS: ${data.jobLocation ?: "Unknown"}"



        // Coil loads the image asynchronously and shows the user icon while loading and also when
        // the banner is null or fails to load.
        holder.bannerImage.load(data.campaignBanner) {
            crossfade(true)
            placeholder(R.drawable.ic_action_user_icon)
            error(R.drawable.ic_action_user_icon)
        }


        // The date is cleared first because otherwise a recycled row would keep the previous
        // item's date when publishDate is null.
        holder.dateText.text = ""
        data.publishDate?.let {
            // The value is read as milliseconds since the epoch and formatted in the device's
            // default locale and time zone.
            val date = Date(it.toLong())
            holder.dateText.text = SimpleDateFormat("HH:mm dd/MM/yy", Locale.getDefault()).format(date)
        }






        holder.cardView.setOnClickListener {
            onItemClick(data)
        }

        holder.location.setOnClickListener { view ->
            val gps = data.jobLocation

            if (!gps.isNullOrEmpty()) {
                // The geo:0,0?q= form asks the map app to search for the query text, and
                // Uri.encode escapes characters such as spaces and commas so the whole location
                // stays one query value.
                val googleMapsUri = "geo:0,0?q=${Uri.encode(gps)}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri)).apply {
                    // Restricting the intent to the Google Maps package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which triggers the
                    // fallback.
                    setPackage("com.google.android.apps.maps")
                }

                try {
                    view.context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Without a package set, any installed app that handles geo URIs can open the
                    // location.
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri))
                    try {
                        view.context.startActivity(fallbackIntent)
                    } catch (ex2: ActivityNotFoundException) {
                        MaterialAlertDialogBuilder(context)
                            .setTitle("Confirmation")
                            .setMessage("No app available to open this location.")
                            .setNeutralButton("Ok", null)
                            .show()
                    }
                }
            } else {
                // Reached when jobLocation is null or empty.
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Location not available.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        }


        holder.uploadSendCV.setOnClickListener {
            // The caller receives the row's apply text view, not the upload view that was tapped,
            // together with the record.
            onUploadSendCVClick(data, holder.applyNowText)
        }


        holder.moreOptions.setOnClickListener {
            val popupMenu = PopupMenu(context, holder.moreOptions)
            popupMenu.inflate(R.menu.vacancies_more_popup_item)

            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_item_hide_vacancy -> {
                        // The bound position may be stale once earlier items were hidden
                        val index = vacanciesList.indexOf(data)
                        // A new list is built because the field is a read-only List. If data is
                        // not in the list, index is -1 and no removal is notified.
                        vacanciesList = vacanciesList.filterNot { it == data }
                        if (index >= 0) notifyItemRemoved(index)
                        true
                    }

                    R.id.menu_item_report_vacancy -> {
                        // The whole vacancy object is stored in the report alongside the
                        // reporter's id and full name.
                        val violationData = mapOf(
                            "reporterID" to loginData.id,
                            "reporterName" to "${loginData.name} ${loginData.surname}",
                            "vacancy" to data
                        )

                        val database = FirebaseDatabase.getInstance()
                        val reportRef = database.getReference("vacanciesViolations")

                        // push creates a child with a generated key, so repeated reports of one
                        // vacancy are stored as separate entries.
                        reportRef.push()
                            .setValue(violationData)
                            .addOnSuccessListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Report Submitted")
                                    .setMessage(
                                        "Thank you for reporting this issue.\n\n" +
                                        "Our team will securely log your report and carefully analyze it " +
                                        "to ensure a safe environment for everyone."
                                    )
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                            .addOnFailureListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Failed to submit!")
                                    .setMessage("Failed to report vacancy!")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        // The menu click is reported as handled at once, before the database write
                        // finishes.
                        true


                    }
                    else -> false
                }
            }

            popupMenu.show()
        }


    }

    /**
     * notifyDataSetChanged rebinds every visible row with no item animations, which suits
     * replacing the whole list.
     */
    fun updateList(newList: List<FirebaseJobVacanciesData>) {
        vacanciesList = newList
        notifyDataSetChanged()
    }
}
