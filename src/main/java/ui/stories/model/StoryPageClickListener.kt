package ui.stories.model

import ru.renrador.myalarm.App

import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.ui.main.stories.StoriesActivity
import ru.renrador.myalarm.ui.main.stories.StoryPageFragment

/**
 * index picks the tap zone: 0 closes, 1 steps back, any other value steps forward.
 */
class StoryPageClickListener(
    val fragment: StoryPageFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Кнопка закрытия истории
                val bundle = Bundle().apply {
                    // Records the story id and the page open at close time, before the activity
                    // finishes.
                    putString("identifier", fragment.story.id)
                    putInt("page", fragment.pageIndex)
                }
                App.instance.logEventWithParams("story_closed", bundle)
                fragment.requireActivity().finish()
            }

            // pageIndex is lowered first and restored if it goes below zero, so it never stays
            // negative. At page 0 the pager moves to the previous story, or the activity finishes
            // on the first one.
            1 -> {
                // Переход назад
                fragment.pageIndex--
                if (fragment.pageIndex < 0) {
                    // Если нельзя вернуться на предыдущую страницу внутри текущей истории
                    // попрбуем переключить историю назад
                    fragment.pageIndex++ // Возвращаем обратно
                    (fragment.requireActivity() as StoriesActivity).let { hostActivity ->
                        if (hostActivity.viewPager.currentItem == 0) {
                            // Если это первая история, закрываем активность
                            hostActivity.finish()
                        } else {
                            // Переключаемся на предыдущую историю
                            hostActivity.viewPager.currentItem -= 1
                        }
                    }
                } else {
                    // Переключаемся на предыдущую страницу текущей истории
                    fragment.bindPage()
                }
            }

            else -> {
                // Переход вперёд
                fragment.pageIndex++
                
                // Отслеживание перехода на последнюю страницу истории
                if (fragment.pageIndex == fragment.story.subStories.size - 1) {
                    // Fires when a forward step lands on the last page. With 3 substories that is
                    // pageIndex 2.
                    val bundle = Bundle().apply { putString("identifier", fragment.story.id) }
                    App.instance.logEventWithParams("story_scrolled_to_end", bundle)
                }
                
                // Stepping past the end restores pageIndex, keeping it within 0..size-1 while the
                // pager moves on or the activity finishes.
                if (fragment.pageIndex >= fragment.story.subStories.size) {
                    // Вернёмся обратно
                    fragment.pageIndex--
                    // Переключаемся на следующую историю или закрываем активность
                    (fragment.requireActivity() as StoriesActivity).let { hostActivity ->
                        if (hostActivity.viewPager.currentItem == hostActivity.stories.size - 1) {
                            // Было показано последняя история, закрываем активность
                            hostActivity.finish()
                        } else {
                            // Переключаемся на следующую историю
                            hostActivity.viewPager.currentItem += 1
                        }
                    }
                } else {
                    // Переключаемся на следующую страницу текущей истории
                    fragment.bindPage()
                }
            }
        }
    }
}
