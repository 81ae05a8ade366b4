package adapters

import android.content.Context
import android.widget.ArrayAdapter

/** Contact options ("CALL", "Whatsapp", "CHAT"...) of a "looking for" post, as a filterable drop-down. */
class HowAdapter(context: Context, layoutRes: Int, options: List<String>?) :
    ArrayAdapter<String>(context, layoutRes, ArrayList(options ?: emptyList()))
