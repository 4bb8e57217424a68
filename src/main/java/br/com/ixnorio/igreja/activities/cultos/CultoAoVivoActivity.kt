/*
 * Shows a live or last-recorded church service with a video player and tabs for chat and sermon
 * notes. It reads the service from the intent and asks the notes view model for that service's
 * notes. When the view model's triggers flow emits the list, it sets the toolbar title, starts
 * either a YouTube player or an embedded web player, and builds the tab pager. The note to edit is
 * one last changed today, or else a new one, and estadoNota records which. On pause,
 * SermonNoteFragment's note is compared with its initial title and text to choose an insert,
 * update or delete.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.os.Bundle
import android.util.Log
import android.view.View
import android.app.AlertDialog
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel
import br.com.ixnorio.igreja.activities.videos.TwitchFullscreenActivity
import br.com.ixnorio.igreja.activities.videos.YoutubeFullscreenActivity
import br.com.ixnorio.igreja.activities.webview.WebViewFragment
import br.com.ixnorio.igreja.utils.Extensions.getDayNumber
import br.com.ixnorio.igreja.utils.Extensions.getMonthNumber
import br.com.ixnorio.igreja.utils.Extensions.getYearNumber
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.ValidationUtil
import br.com.ixnorio.igreja.utils.getDate
import br.com.ixnorio.igreja.utils.initDarkToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_culto_ao_vivo.*
import kotlinx.coroutines.flow.collect
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.startActivity

@AndroidEntryPoint
class CultoAoVivoActivity : Hilt_CultoAoVivoActivity(), AnkoLogger {
    /**
     * Scoped to this activity and also handed to the pager adapter, so the notes tab works with
     * the same instance.
     */
    private val noteViewModel : SermonNotesViewModel by viewModels()
    var estaConfirmado: Boolean = false
    /**
     * YouTube video id from the intent, kept so onResume can reload the player; it stays empty for
     * embedded streams.
     */
    private var urlYoutube = ""
    /**
     * Index of the pager page now shown, updated by the page-change listener; the keyboard
     * listener checks it for page 0.
     */
    private var tabSelecionada = 0
    private var playerYoutube: YouTubePlayer? = null
    /**
     * Set to true in initViewPager when the service has chat enabled; read by the keyboard
     * listener.
     */
    private var flagChat = false
    private var aoVivo: InfoCultoAoVivo? = null
    /**
     * Assigned in getSermonNote; updateNoteStatus reads it whenever the note has changed, so it
     * relies on getSermonNote having run first.
     */
    private lateinit var estadoNota: SermonNote.EstadoNota
    /**
     * The progress dialog on screen, or null; set by loadingDialogObserver and dismissed on pause.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_culto_ao_vivo)
        // The cast is non-null, so a missing or null "aovivo" extra throws here; later safe calls
        // on aoVivo never see null from this path.
        aoVivo = intent.getSerializableExtra("aovivo") as InfoCultoAoVivo
        // Only starts the load; the note list arrives later through triggers, not as a return
        // value.
        noteViewModel.getNoteWithCultID(aoVivo?.id)
        noteViewModel.loading.observe(this, Observer(::loadingDialogObserver))
        // launchWhenCreated holds collection until the activity reaches CREATED, and
        // lifecycleScope cancels it on destroy.
        lifecycleScope.launchWhenCreated {
            noteViewModel.triggers.collect{ response ->
                when(response){
                    is SermonNotesViewModel.SermonNotesActivityResponse.GetCultNotes->{
                        // The note is looked up first because getVideoExtra passes it on to the
                        // pager.
                        val note = getSermonNote(response,response.noteList)
                        setAoVivo()
                        getVideoExtra(note)
                        eventoTeclado()
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * Starts from a new note whose title is the service title, a space and today's date in
     * parentheses, with cultoAoVivoId "-1" when the service has no id. It then scans the list for
     * notes whose last change falls on today. When several match, the last one in the list wins
     * and the state becomes EXISTENTE. The emptiness check reads the response while the loop reads
     * the argument, and the only caller passes the same list for both.
     */
    fun getSermonNote(viewModelResponse: SermonNotesViewModel.SermonNotesActivityResponse.GetCultNotes, noteList: List<SermonNote>?):SermonNote{
        var note = SermonNote()
        note.cultoAoVivoId = aoVivo?.id ?: "-1"
        //Item não existe
        note.titulo = (aoVivo?.tituloCadastrado?:"") + " ${getData()}"
        //Valor inicial será Item não existe
        estadoNota = SermonNote.EstadoNota.CRIADA

        if(!viewModelResponse.noteList.isNullOrEmpty()){
            noteList!!.forEach {
                // Parsed with the app's date_parse_format; a null result is compared as -1 for
                // each part in isTheSameDay.
                val dateNoteCult = it.dataUltimaAlteracao.getDate(getString(R.string.date_parse_format))
                if(isTheSameDay(dateNoteCult,Calendar.getInstance().time)){
                    estadoNota = SermonNote.EstadoNota.EXISTENTE
                    note = it
                }
            }
        }

        return note
    }

    /**
     * Compares day, year and month one at a time and returns false at the first part that differs.
     */
    private fun isTheSameDay (dateNoteCult: Date?,today:Date):Boolean{


        if( (dateNoteCult?.getDayNumber() ?: -1) == today.getDayNumber())
            if( (dateNoteCult?.getYearNumber() ?: -1) == today.getYearNumber())
                if( (dateNoteCult?.getMonthNumber() ?: -1) == today.getMonthNumber()){
                    return true
                }

        return false

    }

    /**
     * Shows a non-cancelable progress dialog when loading turns true and none is showing;
     * otherwise it dismisses any current dialog and clears the field.
     */
    private fun loadingDialogObserver(loading:Boolean){
        dialog = if(loading && dialog==null){
            this.indeterminateProgressDialog(R.string.aguarde) {
                setCancelable(false)
            }
        } else {
            dialog?.dismiss()
            null
        }
    }

    /**
     * Formats now with data_format_dia_mes_ano and wraps the result in parentheses; used as the
     * suffix of default note titles.
     */
    private fun getData(): String {
        val dateFormat: DateFormat = SimpleDateFormat(this.getString(R.string.data_format_dia_mes_ano))
        return "(${dateFormat.format(Calendar.getInstance().time)})"
    }

    /**
     * The toolbar is shown again whenever the keyboard closes or a tab other than the first is
     * selected.
     */
    fun eventoTeclado() {
        KeyboardVisibilityEvent.setEventListener(this, KeyboardVisibilityEventListener { isOpen ->
            if (isOpen && tabSelecionada == 0) {
                if (flagChat) {
                    toolbar.visibility = View.GONE
                } else {
                    toolbar.visibility = View.VISIBLE
                }
            } else {
                toolbar.visibility = View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // playerYoutube is only set once a YouTube player has initialized, so embedded streams
        // skip this; the player fragment is rebuilt and the same video is loaded again.
        if (playerYoutube != null && urlYoutube !=""){
            initYoutube(urlYoutube)
        }
    }

    fun setAoVivo() {
        // A live service uses the intent's "titulo" extra when present, else the default live
        // title; a finished one uses the last-service tag.
        if (aoVivo != null && aoVivo!!.live) {
            val titulo =
                if (this.intent.hasExtra("titulo")) this.intent.getStringExtra("titulo") else this.getString(
                    R.string.aovivo_titulo
                )
            initDarkToolbar(toolbar, titulo)
        } else initDarkToolbar(toolbar, this.getString(R.string.aovivo_tag_ultima))

    }

    override fun onPause() {
        // Runs before super.onPause so a changed note is inserted, updated or deleted on pause.
        updateNoteStatus()
        dialog?.dismiss()
        super.onPause()
    }

    /**
     * Reads the note and its starting title and text from SermonNoteFragment's class-level state,
     * so the fragment must have set them before a pause.
     */
    private fun updateNoteStatus(){
        val sermonNoteObject = SermonNoteFragment.sermonNoteObject
        val tituloInicial = SermonNoteFragment.tituloInicial
        val corpoInicial = SermonNoteFragment.corpoInicial

        // An unchanged title and text have nothing to save.
        if(tituloInicial == sermonNoteObject.titulo && corpoInicial == sermonNoteObject.texto)
            return
        else{
            //Aqui fazemos a chamada da Activity para que faça a ação de editar ou de salvar
            when(estadoNota){
                // After the insert the state flips to EXISTENTE, so a later pause with further
                // edits updates the note instead of inserting it again.
                SermonNote.EstadoNota.CRIADA->{
                    noteViewModel.insertSermonNoteFragment(sermonNoteObject)
                    estadoNota = SermonNote.EstadoNota.EXISTENTE
                }

                SermonNote.EstadoNota.EXISTENTE->{
                    if(tituloInicial == sermonNoteObject.titulo && corpoInicial == sermonNoteObject.texto){

                    }else{
                        noteViewModel.updateSermonNoteFragment(sermonNoteObject)
                    }
                }
                SermonNote.EstadoNota.DELETADA->{
                    noteViewModel.deleteSermonNote(sermonNoteObject)
                }
            }
        }
    }

    /**
     * Before leaving, a blank title is replaced with the service title plus today's date, whether
     * the text is blank or not; every branch then goes back normally.
     */
    override fun onBackPressed() {
        if(estaVazia()){
            SermonNoteFragment.sermonNoteObject.titulo = (aoVivo?.tituloCadastrado ?: "") + " ${getData()}"
            super.onBackPressed()
        }else{
            if(tituloVazio()){
              SermonNoteFragment.sermonNoteObject.titulo = (aoVivo?.tituloCadastrado ?: "") + " ${getData()}"
                super.onBackPressed()
            }else{
                super.onBackPressed()
            }
        }

    }

    private fun estaVazia():Boolean{
        return tituloVazio() && textoVazio()
    }

    private fun textoVazio():Boolean{
        val sermonNoteObject = SermonNoteFragment.sermonNoteObject
        // Text made only of whitespace counts as empty.
        return sermonNoteObject.texto.isEmpty() || sermonNoteObject.texto.isBlank()

    }

    private fun tituloVazio():Boolean {
        val sermonNoteObject = SermonNoteFragment.sermonNoteObject
        return (sermonNoteObject.titulo.isEmpty() || sermonNoteObject.titulo.isBlank())

    }


    /**
     * Chooses the player from the intent: an "idYoutube" extra takes priority over "embeddedUrl".
     * With neither extra, the activity finishes and no pager is built.
     */
    fun getVideoExtra( sermonNote: SermonNote) {
        var url = ""
        if (this.intent.hasExtra("idYoutube")) {
            val idYoutube = this.intent.getStringExtra("idYoutube")
            urlYoutube = idYoutube ?: ""
            initYoutube(idYoutube)
            btnFullscreen.setOnClickListener {
                startActivity<YoutubeFullscreenActivity>(
                    "video" to idYoutube
                )
            }
        } else if (this.intent.hasExtra("embeddedUrl")) {
            val igreja = infoIgreja
            val streamingService = igreja?.servicoStreaming

            // For "facebook" and any other value, the embed URL is built from the church code and
            // the service id, on the homologation host when ValidationUtil says so.
            when(streamingService){
                "facebook" -> {
                    url = if(ValidationUtil.isHomologation()){
                        "https://${igreja?.codigo}.churchstream-hml.example/embed/player?service=facebook&code=${aoVivo?.id}"
                    }else{
                        "https://${igreja?.codigo}.churchstream.example/embed/player?service=facebook&code=${aoVivo?.id}"
                    }
                }
                "twitch" -> {
                    // For example, the extra ".../embed?channel=x" becomes
                    // ".../embed?channel=x&autoplay=true".
                    url = this.intent.getStringExtra("embeddedUrl") + "&autoplay=true"
                }
                else -> {
                    url = if(ValidationUtil.isHomologation()){
                        "https://${igreja?.codigo}.churchstream-hml.example/embed/player?service=vimeo_event&code=${aoVivo?.id}"
                    }else{
                        "https://${igreja?.codigo}.churchstream.example/embed/player?service=vimeo_event&code=${aoVivo?.id}"
                    }
                }
            }

            // Every embedded service opens the same web URL in TwitchFullscreenActivity.
            btnFullscreen.setOnClickListener {
                startActivity<TwitchFullscreenActivity>(
                    "twitchUrl" to url
                )
            }

            initVideoEmbbed(url)
        } else {
            this.finish()
            return
        }
        initViewPager(sermonNote)
    }

    private fun darPLayYoutube() {
        playerYoutube?.play()
    }

    private fun initYoutube(urlVideo: String?) {
        // Each call builds a new player fragment and replaces whatever is in frameYoutube, using
        // the platform fragment manager rather than the support one.
        val videoFragment = YouTubePlayerFragment.newInstance()
        videoFragment.initialize(this.getString(R.string.youtube_api_key), object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer,
                wasRestored: Boolean
            ) {
                // A restored player keeps its earlier settings; the video is loaded in both cases.
                if (!wasRestored) {
                    playerYoutube = youTubePlayer
                    playerYoutube?.setFullscreen(true)
                    playerYoutube?.setFullscreenControlFlags(8)
                    playerYoutube?.setShowFullscreenButton(false)
                }

                playerYoutube?.loadVideo(urlVideo)
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {

            }
        })
        fragmentManager.beginTransaction().replace(R.id.frameYoutube, videoFragment).commit()
    }

    private fun initVideoEmbbed(urlVideo: String?) {
        if (Log.isLoggable(loggerTag, Log.INFO)) {
            Log.i(loggerTag, "url embbeded = ${urlVideo} ")
        }
        this.supportFragmentManager.run {
            // Adds the fragment rather than replacing one, using the support fragment manager; a
            // null URL becomes an empty string.
            beginTransaction().add(R.id.frameYoutube, WebViewFragment.getInstance(urlVideo ?: ""))
                .commit()
        }
    }

    private fun initViewPager(sermonNote:SermonNote) {
        val tabLayout = this.findViewById<TabLayout>(R.id.tab)
        val pager = this.findViewById<ViewPager>(R.id.pager)

        val infoIgreja = Prefs.infoIgreja

        var chatLink = ""
        // aoVivo must be non-null here; the !! throws otherwise.
        if (aoVivo!!.flagChat) {
            flagChat = true
        }


        // The chat host depends on ValidationUtil in the same way as the video embed, and
        // Prefs.infoIgreja must be set because of the !!.
        val baseLink = if (ValidationUtil.isHomologation()) "https://${infoIgreja!!.codigo}.churchstream-hml.example/embed/chat?"
         else "https://${infoIgreja!!.codigo}.churchstream.example/embed/chat?"


        var flagUser = false
        // A logged-in user with a non-zero id gets a link carrying the session token and user id,
        // e.g. "channel=abc&token=t&user=42"; otherwise only the channel goes in. flagUser tells
        // the adapter which case applies.
        chatLink = if (Prefs.user != null && Prefs.user!!.id != 0) {
            flagUser = true
            baseLink + "channel=${aoVivo!!.canalChat}&token=${Prefs.token}&user=${Prefs.user!!.id}"
        } else baseLink + "channel=${aoVivo!!.canalChat}"

        val numeroAdapter = 4

        val pagerAdapter =
            AoVivoPagerAdapter(this, infoIgreja, flagUser, aoVivo?.live ?: false,
                chatLink,
                aoVivo?.flagChat ?: false,{darPLayYoutube()},
                this.supportFragmentManager,
                sermonNote,
                noteViewModel)
        pager.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        pager.offscreenPageLimit = numeroAdapter
        tabLayout.setupWithViewPager(pager)

        applyFontBold(tabLayout)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabSelecionada = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

}
