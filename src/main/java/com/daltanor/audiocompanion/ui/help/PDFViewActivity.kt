package com.daltanor.audiocompanion.ui.help

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.databinding.ActivityPdfviewBinding
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows a PDF document (the master guide) fetched from the "url_string" extra, titled with the "title" extra. */
class PDFViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPdfviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val url = intent.getStringExtra("url_string") ?: return
        lifecycleScope.launch {
            val pdf = withContext(Dispatchers.IO) { runCatching { URL(url).readBytes() }.getOrNull() }
            binding.pdfProgress.visibility = View.GONE
            if (pdf != null) binding.pdfView.fromBytes(pdf).load()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
