/*
 * Handles left and right swipes on training list rows and paints what is revealed behind a row
 * while it is dragged. onChildDraw loads the coloured backgrounds and white icons on its first
 * call for a row with a valid position. It draws the red background and clear icon for a leftward
 * offset, or the accent background and renew icon otherwise, then lets the base callback move the
 * row. onSwiped either refuses or queues removal on a left swipe, or asks the view model to clone
 * the training on a right swipe.
 */
package com.selvavan.kopfrechner2.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.selvavan.kopfrechner2.ChangeDispatcher
import com.selvavan.kopfrechner2.R
import com.selvavan.kopfrechner2.extension.observeOnce
import com.selvavan.kopfrechner2.ui.CalculationActivity
import com.selvavan.kopfrechner2.ui.listadapter.TrainingListAdapterWithRemoval
import com.selvavan.kopfrechner2.utils.TRAINING_ID

/**
 * Drag flags of 0 turn off reordering and only horizontal swipes are enabled, which is consistent
 * with onMove returning false.
 */
class TrainingItemSwipeHandler(
    private val context: Context,
    private val adapter: TrainingListAdapterWithRemoval,
    private val viewModel: MainViewModel,
    private val activity: FragmentActivity
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
) {

    /**
     * These lateinit fields are filled by init on the first draw, not in the constructor; reading
     * any of them before init has run throws.
     */
    private lateinit var backgroundRemove: Drawable
    private lateinit var xMark: Drawable
    private lateinit var backgroundRedo: Drawable
    private lateinit var redoMark: Drawable
    private var markMargin: Float = 0f
    /**
     * Guards init so the drawables are created once and then reused for every frame of every
     * swipe.
     */
    private var initiated: Boolean = false

    companion object {
        /**
         * Starts CalculationActivity for the training with the given id, passed under TRAINING_ID,
         * using the handler's activity as the intent context.
         */
        @JvmStatic fun openClonedTraining(
            handler: TrainingItemSwipeHandler,
            id: Long
        ) {
            val intent = Intent(handler.activity, CalculationActivity::class.java)
            intent.putExtra(TRAINING_ID, id)
            handler.activity.startActivity(intent)
        }
    }

    private fun init() {
        backgroundRemove = ColorDrawable(
            ResourcesCompat.getColor(
                context.resources, R.color.lightRed,
                null
            )
        )
        xMark = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp)!!
        // SRC_ATOP tints only the icon's opaque pixels white, so the icon keeps its shape while
        // its colour changes.
        xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        backgroundRedo = ColorDrawable(
            ResourcesCompat.getColor(
                context.resources,
                R.color.colorAccent,
                null
            )
        )
        redoMark = ContextCompat.getDrawable(
            context,
            R.drawable.ic_autorenew_black_24dp
        )!!
        redoMark.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_ATOP
        )
        markMargin = context.resources.getDimension(R.dimen.ic_clear_margin)
        initiated = true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        // NO_POSITION: the item has no valid adapter position
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

        if (!initiated) {
            init()
        }

        // A negative dX means the row is dragged left, so the red strip runs from the row's right
        // edge back by the drag distance. For example, with right 1080 and dX -200 it covers x 880
        // to 1080.
        if (dX < 0) {
            backgroundRemove.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            backgroundRemove.draw(c)
        } else {
            backgroundRedo.setBounds(
                itemView.left + dX.toInt(),
                itemView.top,
                itemView.left,
                itemView.bottom
            )
            backgroundRedo.draw(c)
        }

        val intrWidth = xMark.intrinsicWidth
        val intrHeight = xMark.intrinsicWidth

        // Centres the icon vertically using integer division. A 200 px row at top 400 with a 48 px
        // icon gives top 476 and bottom 524.
        val top = itemView.top + (itemHeight - intrHeight) / 2
        val bottom = top + intrHeight

        if (dX < 0) {
            // Places the clear icon markMargin in from the right edge, so it stays still while the
            // background grows under it.
            val left = itemView.right - markMargin - intrWidth
            val right = itemView.right - markMargin
            xMark.setBounds(left.toInt(), top, right.toInt(), bottom)
            xMark.draw(c)
        } else {
            val right = itemView.left + markMargin + intrWidth
            val left = itemView.left + markMargin
            redoMark.setBounds(left.toInt(), top, right.toInt(), bottom)
            redoMark.draw(c)
        }

        // Called last so the base class moves the row only after the background and icon are drawn
        // beneath it.
        super.onChildDraw(
            c, recyclerView, viewHolder, dX, dY,
            actionState, isCurrentlyActive
        )
    }


    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    /**
     * A left swipe on a challenge-related row shows a toast and rebinds that row so it slides back
     * into place. Any other left swipe marks the row as pending removal and refreshes the whole
     * list.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            ItemTouchHelper.LEFT -> {
                val position = viewHolder.adapterPosition

                if (adapter.isChallengeRelated(position)) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.remove_belongs_to_challenge),
                        Toast.LENGTH_SHORT
                    ).show()
                    adapter.notifyItemChanged(position)
                } else {
                    adapter.pendingRemoval(position)
                    adapter.notifyDataSetChanged()
                }
            }
            // The training is looked up by its current adapter position at swipe time, and the
            // clone result is observed with the activity as lifecycle owner.
            ItemTouchHelper.RIGHT -> {
                viewModel.cloneTraining(
                        adapter.getTraining(viewHolder.adapterPosition)
                    )
                    .observeOnce(activity,
                        ChangeDispatcher(this))
            }
        }
    }
}
