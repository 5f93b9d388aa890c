/*
 * Feeds a RecyclerView with one card per Wi-Fi network, marking a card "Connected" or showing a
 * lock icon. Replacing networkList or calling updateConnection refreshes the whole list.
 * updateConnection reads the connection flag from the shared AppWifiState.networkInfo. A card tap
 * writes the tapped network back into that same field before opening WifiDetailsActivity, so the
 * details screen reads its network from there.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.open.wifi.freewificonnect.R
import com.open.wifi.freewificonnect.activity.MainActivity
import com.open.wifi.freewificonnect.activity.WifiDetailsActivity
import config.AppWifiState
import model.WifiNetwork

class WifiNetworkAdapter(
    private var mContext: Context, networkList: ArrayList<WifiNetwork>
) : RecyclerView.Adapter<WifiNetworkAdapter.NetworkViewHolder>() {
    // Copies the selected network's connection state onto the matching list entry
    fun updateConnection() {
        // Entries are matched by SSID only. The loop stops at the first match whose flag differs,
        // so a match that already agrees is passed over and later entries with the same SSID are
        // still checked.
        for (i in networkList.indices) {
            if (networkList[i].ssid == AppWifiState.networkInfo.ssid) {
                if (networkList[i].isConnected != AppWifiState.networkInfo.isConnected) {
                    networkList[i].isConnected = AppWifiState.networkInfo.isConnected
                    Log.e(
                        MainActivity.tag,
                        "updateConnection:  " + networkList[i] + "  " + AppWifiState.networkInfo
                    )
                    break
                }
            }
        }
        // Runs whether or not any entry changed, so every visible row is bound again.
        notifyDataSetChanged()
    }

    /**
     * The constructor list is the first value; each later assignment goes through the setter,
     * which refreshes all rows.
     */
    var networkList: ArrayList<WifiNetwork> = networkList
        set(networkList) {
            field = networkList
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        return networkList.size
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        // Both conditions are needed: a network flagged connected but with a status other than 1
        // still shows the lock icon.
        if (networkList[position].isConnected && networkList[position].status == 1) {
            holder.statusImage.visibility = View.GONE
            holder.statusText.text = "Connected"
            holder.statusText.visibility = View.VISIBLE
        } else {
            holder.statusImage.visibility = View.VISIBLE
            holder.statusImage.setImageDrawable(mContext.getDrawable(R.drawable.lock_icon))
            holder.statusText.visibility = View.GONE
        }
        holder.networkNameText.text = networkList[position].ssid
        // The listener reads the list at the position captured when this row was bound.
        holder.cardView.setOnClickListener { view: View? ->
            AppWifiState.networkInfo = networkList[position]
            mContext.startActivity(Intent(mContext, WifiDetailsActivity::class.java))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.wifi_network_item, parent, false)
        return NetworkViewHolder(view)
    }

    class NetworkViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val statusText: TextView
        val networkNameText: TextView
        val statusImage: ImageView
        val cardView: CardView

        /**
         * Views are looked up once per holder, so binding reuses them without searching the layout
         * again.
         */
        init {
            statusText = v.findViewById(R.id.txtStatus)
            networkNameText = v.findViewById(R.id.txtNetworkName)
            statusImage = v.findViewById(R.id.imgStatus)
            cardView = v.findViewById(R.id.cardOpenNet)
        }
    }
}
