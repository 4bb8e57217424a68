/*
 * Radio screen that controls a stream held by StreamingService, which it reaches in two ways: a
 * bound connection and started-service intents. The started intents carry an "Action" extra: 0
 * plus the URL on play, 1 on pause, and 3 when the screen is destroyed. onCreate reads the stream
 * URL from the launching intent and binds to the service. Once the service connects, it wires the
 * play and pause buttons, which also swap the visible controls and the live indicator. A share
 * button builds text from the stored church info. When that info's id is 99, play runs without a
 * tap.
 */
package br.com.ixnorio.igreja.activities.radio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.databinding.ActivityMainRadioBinding
import br.com.ixnorio.igreja.utils.FilesUtil
import br.com.ixnorio.igreja.utils.Prefs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class RadioActivity : AppCompatActivity() {
    private val mInfoIgreja: IgrejaInfo? by lazy { Prefs.infoIgreja }
    private lateinit var binding: ActivityMainRadioBinding
    private var url: String? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var connection: ServiceConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // carregar has to run first because it creates binding and reads url, and both the next
        // call and the share listener use them.
        carregar()
        initRadio(url)
        binding.textCompartilhar.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // Missing church info falls back to "-" and " - " in the formatted share text, so the
            // string resource always gets its three arguments.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.baixar_radio,
                    mInfoIgreja?.descricao ?: "-",
                    mInfoIgreja?.urlAppleStore ?: " - ",
                    mInfoIgreja?.urlGooglePlay ?: " - "
                )
            )
            startActivity(Intent.createChooser(intent, null))
        }
        // For id 99, play is also called from initBtnsRadio once the service connects, so an
        // Action 0 intent is sent from both places.
        if (mInfoIgreja?.id == 99) {
            play(url)
        }
    }

    fun carregar() {
        binding = ActivityMainRadioBinding.inflate(layoutInflater)
        // The URL may be null if the extra is absent; it is passed through unchanged to the
        // service intents.
        url = intent.getStringExtra("url")
        setContentView(binding.root)
        setSupportActionBar(binding.myToolbar)
        initToolbar(binding.myToolbar)

        setChurchLogo()
    }

    private fun setChurchLogo() {
        // The logo is looked for under "assets/" plus idIgreja360; if the file is absent, the
        // layout's own image stays.
        val file =
            FilesUtil().retriveFileFromDirectory(this, "assets/" + Prefs.idIgreja360, "iconLogoMarcaMenu.png")
        if (file.exists()) {
            val imgUri = Uri.fromFile(file)
            val builder = Glide.with(this).load(imgUri)
            builder.into(binding.logo)
        }
    }

    private fun initRadio(url: String?) {
        // connection must be assigned before onDestroy unbinds it. The play and pause buttons get
        // listeners only after the service connects, so taps before that do nothing.
        connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                initBtnsRadio(url)
                if (service is StreamingService.VideoServiceBinder) {
                    // Tags the binder with this screen's name and keeps the player instance it
                    // exposes.
                    service.typeStreaming = "RadioActivity"
                    exoPlayer = service.exoPlayerInstance
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }

        val serviceIntent = Intent(this, StreamingService::class.java)
        serviceIntent.putExtra("VideoUrl", url)

        bindService(serviceIntent, connection, BIND_AUTO_CREATE)
    }

    private fun initBtnsRadio(url: String?) {
        binding.btnPlayRadio.setOnClickListener {
            play(url)
        }

        binding.btnPauseRadio.setOnClickListener {
            pause()
        }

        if (mInfoIgreja?.id == 99) {
            play(url)
        }
    }

    private fun play(url: String?) {
        val intent = Intent(this, StreamingService::class.java)
        intent.putExtra("Action", 0)
        intent.putExtra("VideoUrl", url)
        startService(intent)
        binding.btnPlayRadio.visibility = View.GONE
        binding.btnPauseRadio.visibility = View.VISIBLE
        binding.aovivo.visibility = View.VISIBLE
    }

    private fun pause() {
        val intent = Intent(this, StreamingService::class.java)
        intent.putExtra("Action", 1)
        startService(intent)
        binding.btnPlayRadio.visibility = View.VISIBLE
        binding.btnPauseRadio.visibility = View.GONE
        binding.aovivo.visibility = View.GONE
    }

    private fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.title = getString(R.string.titulo_radio)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // Unbinding comes before Action 3 is sent, so the screen stops holding the service before
        // issuing the final command.
        unbindService(connection)
        super.onDestroy()
        val intent = Intent(this, StreamingService::class.java)
        intent.putExtra("Action", 3)
        startService(intent)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

    }

}
