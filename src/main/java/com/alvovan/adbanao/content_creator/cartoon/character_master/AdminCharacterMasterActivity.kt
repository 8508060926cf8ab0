/*
 * Shows an admin list of cartoon characters in a vertical RecyclerView and loads it page by page
 * using the signed-in user's Firebase ID token. Each load checks connectivity, shows the Lottie
 * loading animation, then hands the page number and this activity to
 * CharacterPageFetchTokenListener once the token task completes. Row actions follow the same
 * token-then-listener path or open CharacterCreateActivity, which this activity registers itself
 * with as a static callback so that its onComplete reloads page 1. The public fields hold the
 * paging limits and the list the adapter displays.
 */
package com.alvovan.adbanao.content_creator.cartoon.character_master

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.admin.character.listeners.CharacterPageFetchTokenListener
import app.admin.character.listeners.CharacterRefreshClickListener
import app.admin.character.listeners.CharacterStatusToggleTokenListener
import app.admin.character.listeners.FinishActivityClickListener
import app.admin.character.listeners.NoOpDialogClickListener
import app.admin.character.listeners.ShowCharacterDialogClickListener
import app.cartoon.character.listener.adapter.CharacterAdapter
import app.util.EndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth

class AdminCharacterMasterActivity : AppCompatActivity(), CharacterCreateActivity.CharacterCallback {

    @JvmField
    var characterAdapter: CharacterAdapter? = null
    val visibleThreshold = 2
    /**
     * The highest page onLoadMore will request. With the starting value 1, a scroll asking for
     * page 2 is ignored until maxPage is raised.
     */
    @JvmField
    var maxPage = 1
    @JvmField
    var pageSize = 16
    /**
     * This same list instance is handed to CharacterAdapter, so its contents are what the
     * RecyclerView draws.
     */
    @JvmField
    var characters = ArrayList<CharacterData>()

    // Fetches the given page once the signed-in user's ID token is available
    fun loadCharacters(page: Int) {

        // When offline, the animation is hidden and a snackbar is shown instead, and no request is
        // made for this page.
        if (isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility = View.VISIBLE
            // getIdToken(false) does not force a token refresh. If currentUser is null, the ?.
            // chain makes no request at all.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(CharacterPageFetchTokenListener(page,this))
        } else {
            findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility = View.GONE
            val snackView = findViewById<RelativeLayout>(R.id.relativeCharacter)
            showSnackbar(
                snackView, getString(
                    R.string.no_internet_error
                )
            )
        }
    }

    /**
     * Invoked through the callback registered on CharacterCreateActivity; it restarts loading from
     * page 1.
     */
    override fun onComplete() {
        loadCharacters(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_character_master)
        // The first page is requested before the RecyclerView, adapter and scroll listener below
        // are set up.
        loadCharacters(1)
        findViewById<FloatingActionButton>(R.id.createCharacterButton).setOnClickListener(
            ShowCharacterDialogClickListener(this))
        findViewById<ImageView>(R.id.iv_admin_layout_back).setOnClickListener(
            FinishActivityClickListener(
                this))
        findViewById<RecyclerView>(R.id.recyclerCharacters).apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)

            val scrollListener = object :
                EndlessScrollListener(layoutManager, visibleThreshold) {
                override fun onLoadMore(page: Int) {
                    // For example, with maxPage 3 a request for page 4 is dropped, so scrolling
                    // past the last known page does nothing.
                    if (page <= maxPage) {
                        loadCharacters(page)
                    }
                }
            }
            characterAdapter = CharacterAdapter(characters, object : CharacterAdapter.CharacterActionListener {
                override fun onStatusClick(character: CharacterData, position: Int) {
                    val intent = Intent(this@AdminCharacterMasterActivity, CharacterCreateActivity::class.java)
                    intent.putExtra("character_name", character.characterName)
                    intent.putExtra("characterObject",character)
                    // The callback is set before startActivity so that CharacterCreateActivity can
                    // reach onComplete, which reloads page 1.
                    CharacterCreateActivity.callback = this@AdminCharacterMasterActivity
                    startActivity(intent)
                }

                override fun onEditImageClick(character: CharacterData) {
                    // Fetches a token and passes the tapped character to
                    // CharacterStatusToggleTokenListener; when offline it shows a snackbar and
                    // hides the animation instead.
                    if (isNetworkAvailable(this@AdminCharacterMasterActivity)) {
                        this@AdminCharacterMasterActivity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility = View.VISIBLE
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(CharacterStatusToggleTokenListener(character,this@AdminCharacterMasterActivity))
                    } else {
                        val snackView = this@AdminCharacterMasterActivity.findViewById<RelativeLayout>(R.id.relativeCharacter)
                        showSnackbar(
                            snackView, getString(
                                R.string.no_internet_connection
                            )
                        )
                        this@AdminCharacterMasterActivity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility = View.GONE
                    }
                }

                override fun onDeleteClick(character: CharacterData) {
                    // A confirmation dialog is shown first. Only "Yes" passes the character to
                    // CharacterRefreshClickListener, while "No" is given NoOpDialogClickListener.
                    AlertDialog.Builder(this@AdminCharacterMasterActivity)
                        .setTitle("Delete Image")
                        .setMessage("Do you want to delete this character?")
                        .setPositiveButton("Yes",CharacterRefreshClickListener(this@AdminCharacterMasterActivity,character))
                        .setNegativeButton("No", NoOpDialogClickListener.INSTANCE)
                        .setIcon(R.drawable.ic_delete_icon)
                        .show()
                }
            })
            // This is the same LinearLayoutManager instance that was given to scrollListener.
            this.layoutManager = layoutManager
            adapter = characterAdapter
            addOnScrollListener(scrollListener)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
