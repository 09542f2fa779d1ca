package com.daltanor.audiocompanion.ui.layla

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityLaylaLinkBinding
import com.daltanor.audiocompanion.databinding.LaylaConnectableDeviceBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ConfigDB
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Layla's link list: the audio devices it has been connected to, of which up to three are
 * linked. Link saves the chosen ones (their selected flag) for the Layla.
 */
class LaylaLinkActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaylaLinkBinding
    private var devices: List<LaylaConnectedDevice> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaylaLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.incToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        binding.incToolbar.tvTitle.text = getString(R.string.link_up_to_3_audio_devices)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.scanAgain.setOnClickListener { loadDevices() }
        binding.link.setOnClickListener { saveLinks() }
        loadDevices()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun loadDevices() {
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            val laylaAddress = RazerDeviceManager.getInstance().primary?.address ?: ""
            val cached = ConfigDB.getDatabase().laylaConnectedDeviceDao().getCachedConnectedDevices(laylaAddress) ?: emptyList()
            withContext(Dispatchers.Main) {
                devices = cached
                binding.progress.visibility = View.GONE
                binding.notFoundParent.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
                binding.list.adapter = LinkAdapter()
                updateCount()
            }
        }
    }

    private fun updateCount() {
        val count = devices.count { it.selected }
        binding.selectedCount.text = "$count/$MAX_LINKED"
        binding.link.isEnabled = count > 0
    }

    private fun saveLinks() {
        lifecycleScope.launch(Dispatchers.IO) {
            devices.forEach { ConfigDB.getDatabase().laylaConnectedDeviceDao().save(it) }
            withContext(Dispatchers.Main) { finish() }
        }
    }

    private inner class LinkAdapter : RecyclerView.Adapter<LinkHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LinkHolder(LaylaConnectableDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = devices.size

        override fun onBindViewHolder(holder: LinkHolder, position: Int) {
            val device = devices[position]
            holder.binding.deviceName.text = device.deviceName ?: device.macAddress
            holder.binding.checkBox.isChecked = device.selected
            holder.binding.cardParent.setOnClickListener {
                // At most three devices are linked: a fourth choice is ignored.
                if (device.selected || devices.count { it.selected } < MAX_LINKED) {
                    device.selected = !device.selected
                    notifyItemChanged(holder.bindingAdapterPosition)
                    updateCount()
                }
            }
        }
    }

    private class LinkHolder(val binding: LaylaConnectableDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val MAX_LINKED = 3
    }
}
