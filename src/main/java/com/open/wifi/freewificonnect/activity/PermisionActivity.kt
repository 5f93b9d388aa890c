/*
 * Decides whether the user may move on to MainActivity based on location-related runtime
 * permissions. SplashSceenActivity sends a code in the "permissions" extra. Tapping the permission
 * button turns that code into a system request: 11 asks for fine location under request code 10,
 * 13 asks for four permissions under request code 13, and 1 goes straight on.
 * onRequestPermissionsResult sends each outcome either to proceedToMain, to a fresh request, or to
 * a dialog that opens the app's settings page. A retry count is stored under the "permission" key
 * in Keyboard_ApplicationClass, so it persists across launches. onStart checks the grants again on
 * every start, so returning from settings with the permissions granted moves on without another
 * tap.
 */
package com.open.wifi.freewificonnect.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.networkinfo.PermissionBinding
import ads.AdState
import com.open.wifi.freewificonnect.Keyboard_ApplicationClass

class PermisionActivity : AppCompatActivity() {

    lateinit var binding: PermissionBinding
    /**
     * Holds the code read from the "permissions" extra in initView; takePermission switches on it.
     */
    var permissionType = 0

    var permissionDialog: AlertDialog.Builder? = null
    /**
     * Loaded from storage in onCreate, and written back only as ++retryCount, so the copy in
     * memory and the stored value move up together while this activity lives.
     */
    var retryCount = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding = PermissionBinding.inflate(layoutInflater)
        // The !! throws if the stored lookup yields null.
        this.retryCount = Keyboard_ApplicationClass.getInt("permission")!!
        setContentView(this.binding.root)
        initView()
    }

    /**
     * Any PERMISSION_DENIED fails the check; an empty array passes.
     */
    fun allGranted(grantResults: IntArray): Boolean {
        for (i in grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

    private fun initView() {
        // With no extra the code defaults to 1, so a tap goes straight to proceedToMain.
        permissionType = intent.getIntExtra("permissions", 1)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.binding.txtDefinePermission.text =
                "We Need Device Location and Nearby Device Permission. Please allow the app to access Location."
        } else {
            this.binding.txtDefinePermission.text =
                "We Need Device Location Permission. Please allow the app to access Location."
        }

        binding.clTakePermission.setOnClickListener {
            Log.e(MainActivity.tag, "initView: ------------")
            takePermission()
        }
    }

    private fun requestPermissions(requestCode: Int) {
        AdState.adShownState = true
        // Request code 10 comes from permission type 11, which the splash screen picks below
        // Android 13; code 13 comes from type 13, picked on Android 13 and above.
        if (requestCode == 10) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                10
            )
        } else if (requestCode == 13) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.NEARBY_WIFI_DEVICES,
                        Manifest.permission.POST_NOTIFICATIONS
                    ),
                    13
                )
            }
        }


    /**
     * Results are matched to permissions by index, following the order of the array built in
     * requestPermissions(13).
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which the system can deliver when the request is interrupted,
        // does nothing here for code 10.
        if (requestCode == 10) {
            if (grantResults.isNotEmpty()) {
                if (allGranted(grantResults)) {
                    proceedToMain()
                } else {
                    showPermissionDialog()
                    Log.e(MainActivity.tag, "onRequestPermissionsResult: _1")
                }
            }

        } else if (requestCode == 13) {
            if (grantResults.isNotEmpty()) {

                // Checks fine location, then coarse location, then nearby Wi-Fi, and acts only on
                // the first one denied. If the system will still show a rationale for that
                // permission, it asks again; otherwise it opens the settings dialog.
                // Notifications, at index 3, are not part of this chain; proceedToMain and the
                // counter block below deal with them.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        requestPermissions(13)
                    } else {
                        showPermissionDialog()
                        Log.e(MainActivity.tag, "onRequestPermissionsResult: _2")
                    }

                } else {
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            requestPermissions(13)
                        } else {
                            showPermissionDialog()
                            Log.e(MainActivity.tag, "onRequestPermissionsResult: _2")
                        }

                    } else {
                        if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.NEARBY_WIFI_DEVICES
                                )
                            ) {
                                requestPermissions(13)
                            } else {
                                showPermissionDialog()
                                Log.e(MainActivity.tag, "onRequestPermissionsResult: _2")
                            }

                        } else {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                                grantResults[1] != PackageManager.PERMISSION_GRANTED &&
                                grantResults[2] != PackageManager.PERMISSION_GRANTED
                            ) {
                                showPermissionDialog()
                            } else {
                                proceedToMain()
                                Log.e(MainActivity.tag, "onRequestPermissionsResult: _3")
                            }
                        }
                    }
                }
            } else {
                // An empty result array for code 13 goes straight to the settings dialog.
                showPermissionDialog()
                Log.e(MainActivity.tag, "onRequestPermissionsResult: _4")
            }
            // This runs after every code-13 result, whatever the branch above did. With no
            // rationale allowed, a stored count of 3 or more and a permission still denied, the
            // settings dialog appears; otherwise the count goes up by one.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                // allGranted returns true for an empty array, so an empty result always takes the
                // increment branch. Example: stored count 3 with notifications denied opens the
                // dialog; stored count 1 writes 2.
                if (Keyboard_ApplicationClass.getInt("permission")!! >= 3 && !allGranted(grantResults)) {
                    showPermissionDialog()
                } else {
                    Keyboard_ApplicationClass.putInt("permission", ++retryCount)
                }
            } else {
                Keyboard_ApplicationClass.putInt("permission", ++retryCount)
            }
        }


    }

    /**
     * Builds a new builder on each call. The positive button opens this package's system
     * app-details page. When the user comes back, onStart re-checks the grants.
     */
    private fun showPermissionDialog() {

        permissionDialog = AlertDialog.Builder(this)

        permissionDialog!!.setTitle("Need Permissions")
        permissionDialog!!.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        permissionDialog!!.setPositiveButton("GOTO SETTINGS") { dialog, which ->
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 101)
        }
        permissionDialog!!.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        permissionDialog!!.show()
    }

    private fun proceedToMain() {
        // MainActivity opens only once POST_NOTIFICATIONS is granted, even after a successful
        // location request. Otherwise the stored count goes up only while it is below 2, so this
        // path alone lifts it at most to 2.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        )
            startActivity(Intent(this, MainActivity::class.java))
        else
            if (Keyboard_ApplicationClass.getInt("permission")!! < 2) Keyboard_ApplicationClass.putInt(
                "permission",
                ++retryCount
            )

    }

    private fun takePermission() {
        Log.e(MainActivity.tag, "takePermission: ")
        // Codes other than 11, 13 and 1 make the tap do nothing.
        when (permissionType) {
            11 -> {
                requestPermissions(10)
            }

            13 -> {
                requestPermissions(13)
            }

            1 -> {
                proceedToMain()
            }
        }

    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Closes this activity and every activity below it in the task, so back leaves the app
        // instead of returning to an earlier screen.
        finishAffinity()
    }

    override fun onStart() {
        super.onStart()
        // On Android 13 and above this needs fine location, nearby Wi-Fi and notifications. Below
        // that, it needs only fine location, and proceedToMain still applies its own notification
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.NEARBY_WIFI_DEVICES
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                proceedToMain()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                proceedToMain()
            }
        }
    }


}
