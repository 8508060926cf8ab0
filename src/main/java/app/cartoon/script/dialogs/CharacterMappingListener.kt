/*
 * Turns the character mapping step into the ScriptData list passed to the admin scene screen.
 * Skipping builds one entry per distinct character in the activity's cartoon template, or opens
 * the admin script screen when there is no template. Saving parses speaker names from the mapping
 * text and pairs each with an existing script.
 */
package app.cartoon.script.dialogs

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import app.cartoon.dialog.CreateMessageTemplateFragment

class CharacterMappingListener(private val activity: CreateScriptDetailsActivity) : CreateMessageTemplateFragment.TemplateActionListener {

    override fun onSkip() {
        activity.characterMapping = null
        if (activity.cartoonTemplate == null) activity.openAdminScript(null)
        else {
            val scripts = ArrayList<ScriptData>().apply {
                val alreadyAddedCharacters = hashSetOf<String>()
                // Each entry gets characterName from the first template image with a characterId,
                // even when it is then dropped as a repeat; characters A, B, A and none give the
                // list A, B.
                activity.cartoonTemplate!!.scriptData.forEach { data ->
                    val name = data.template?.images?.find { it.characterId != null }?.characterId
                    data.characterName = name
                    if (name != null && name !in alreadyAddedCharacters) {
                        alreadyAddedCharacters.add(name)
                        add(data)
                    }
                }
            }
            CreateScriptDetailsActivity.openAdminScene(activity, scripts)
        }
    }

    override fun onSave(characterMapping: String) {
        // Unique speaker names, in order of first appearance, from "name: text" lines
        val names = characterMapping.split("\n").mapNotNull {
            if (it.contains(":")) {
                // Only text before the first colon is kept, so the lines Ram: hi, Sita: a:b and
                // Ram: bye give Ram, Sita.
                it.split(":")[0].trim()
            } else null
        }.distinct()
        activity.characterMapping = characterMapping
        val scripts = ArrayList<ScriptData>().apply {
            if (activity.cartoonTemplate != null) {
                // With a template, names pair with scripts by position, so scriptList must be
                // non-null; a name past its end gets empty image and files and artist 0.
                names.forEachIndexed { i, name ->
                    val script = activity.scriptList!!.getOrNull(i)
                    add(
                        ScriptData(
                            script?.template?.sample_image.orEmpty(),
                            script?.template,
                            "",
                            script?.audioArtist ?: 0,
                            script?.ttsfile.orEmpty(),
                            script?.rhubarbScript.orEmpty(),
                            name
                        )
                    )
                }
            } else names.forEach { name ->
                val script = activity.scriptList?.find { it.characterName == name }
                // Without a template each name is matched by characterName, and an unmatched name
                // gets empty fields.
                add(
                    ScriptData(
                        script?.template?.sample_image.orEmpty(),
                        script?.template,
                        "",
                        script?.audioArtist ?: 0,
                        script?.ttsfile.orEmpty(),
                        script?.rhubarbScript.orEmpty(),
                        name
                    )
                )
            }
        }
        CreateScriptDetailsActivity.openAdminScene(activity, scripts)
    }

}
