/*
 * Builds an explicit Intent for the Activity named by the args, with the args flattened into its
 * extras.
 */
package app.args

import android.app.Application
import android.content.Intent

class ArgsIntentFactory(
    private val app: Application,
    private val argsSerializer: BundleArgsSerializer
) {
    fun createIntent(args: ActivityArgs): Intent {
        val intent = Intent(app, args.activityClass.java)
        val bundle = argsSerializer.serialize(args)
        intent.putExtras(bundle)
        return intent
    }
}
