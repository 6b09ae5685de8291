/*
 * Lists document strings as underlined links; tapping one parses the string as a URI and opens it
 * with an ACTION_VIEW intent, so each entry is expected to be a URI that another app can show.
 */
package com.garlafen.riderapp.transport.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.riderapp.transport.R

class DocumentListAdapter(
    private val context: Activity,
    private val documentList: List<String>
) :

    RecyclerView.Adapter<DocumentListAdapter.CartViewHolder>() {


    inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvOption: TextView = itemView.findViewById(R.id.tvOption)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.adapter_document_list,
            parent, false
        )
        return CartViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        holder.tvOption.text = documentList[position]
        // OR keeps the view's existing paint flags and adds underline, so rebinding a recycled
        // view leaves it underlined and changes nothing else.
        holder.tvOption.paintFlags = holder.tvOption.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.tvOption.setOnClickListener {
            // Uses the position captured when this row was bound to pick the string.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(documentList[position]))
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return documentList.size
    }


}
