/*
 * Shows the foot-design gallery: one section per offline group from the view model, each with a
 * header and a staggered grid of bundled drawable thumbnails, then an online section fed by the
 * view model's archive list, then a pagination footer. Tapping any thumbnail serializes a
 * ToImageView with Gson and starts ImageViewActivity with it under UrlKey.ARG. Paging is driven by
 * reaching the bottom of the list: the first bottom event only arms the handler, and later ones
 * fetch either the archive total (state NONE) or the next page (state IDLE). The view model owns
 * the image lists, counts and pagination state; this screen reads them and asks it to load.
 */
package com.dranevan.android.mehndidesign.screens.foot

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.HeaderLayout
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.StaggeredVerticalLayout
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.enum_.ScrollEventEnum
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.ui.layout.BackToTop
import com.dranevan.android.mehndidesign.ui.layout.FullWidthLinearProgressIndicator
import com.dranevan.android.mehndidesign.ui.layout.LoadingDialog
import com.dranevan.android.mehndidesign.ui.theme.item.GlideImageItem
import com.dranevan.android.mehndidesign.utils.OnBottomReached
import com.dranevan.android.mehndidesign.utils.ScreenInfo
import com.dranevan.android.mehndidesign.utils.rememberScreenInfo
import kotlinx.coroutines.launch

@Composable
fun FootDesignScreen(
    paddingValues: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior
) {
    val viewModel: FootDesignViewModel = hiltViewModel()

    val context = LocalContext.current
    val screenInfo = rememberScreenInfo()
    val scope = rememberCoroutineScope()

    // A plain local var, not remembered, so it holds SCROLLING_INIT whenever this function body
    // runs; the OnBottomReached lambda below captures and updates it.
    var scrollEventEnum = ScrollEventEnum.SCROLLING_INIT

    if (viewModel.showLoadingDialog) {
        // Dismissing the dialog toggles the flag, so while it is shown a dismissal sets it to
        // false and hides it.
        LoadingDialog({ viewModel.showLoadingDialog = !viewModel.showLoadingDialog })
    }

    val state = rememberLazyListState()

    LazyColumn(
        modifier= Modifier
            .padding(start = 4.dp, top = paddingValues.calculateTopPadding(), end = 4.dp, bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        state = state
    ) {
        // Emits one lazy item per offline group, each with its own header and grid.
        items(viewModel.offlineFootImages.size) { index ->
            Column {
                // The "More" action hands the whole group and the context to the view model, which
                // does the counting and opens the viewer.
                HeaderLayout(viewModel.offlineFootImages[index].header, "More", Arrangement.SpaceBetween) {
                    viewModel.getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(
                        viewModel.offlineFootImages[index],
                        context
                    )
                }

                StaggeredVerticalLayout(
                    viewModel.offlineFootImages[index].images.toList(),
                    if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) {
                        2
                    } else {
                        3
                    },
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 36.dp),
                    Modifier.padding(0.dp)
                ) { index, _, _ ->
                    GlideImageItem("smfoot_${index}", ImageSourceTypeEnum.DRAWBLE, context = context) {
                        // Inside this lambda, index is the grid's first argument and hides the
                        // group index. It builds the drawable name, and imagePosition is one less
                        // than it, so tapping smfoot_5 opens position 4 of totalOfflineFootImage.
                        context.startActivity(
                            Intent(context, ImageViewActivity::class.java)
                                .putExtra(
                                    UrlKey.ARG, Gson().toJson(
                                        ToImageView(
                                            totalImageAvailable = viewModel.totalOfflineFootImage,
                                            imageCategoryType = ImageCategoryTypeEnum.FOOT_OFFLINE,
                                            imageSourceTypeEnum = ImageSourceTypeEnum.DRAWBLE,
                                            imagePosition = index.minus(1)
                                        )
                                    )
                                )
                        )
                    }
                }
            }
        }

        // Marks where the bundled groups end and the paged online list begins.
        item { HeaderLayout("ONLINE FOOT TAT DESIGNS") }
        item {
            StaggeredVerticalLayout(
                viewModel.footArchiveImages.toList(),
                if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) {
                    2
                } else {
                    3
                },
                modifier = Modifier
                    .padding(top = 4.dp),
                Modifier.padding(0.dp)
            ) { item, _, index ->
                GlideImageItem(item.thumbUrl, ImageSourceTypeEnum.ONLINE, context = context) {
                    // Unlike the offline grid, the position comes from the third lambda argument
                    // with no offset, and the archive URL travels with it so the viewer can fetch
                    // the images.
                    context.startActivity(
                        Intent(context, ImageViewActivity::class.java)
                            .putExtra(
                                UrlKey.ARG, Gson().toJson(
                                    ToImageView(
                                        url = AllUrl.ARCHIVE_FOOT_IMAGE,
                                        totalImageAvailable = viewModel.totalNumberOfArchiveImage,
                                        imageCategoryType = ImageCategoryTypeEnum.FOOT_ONLINE,
                                        imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                        imagePosition = index
                                    )
                                )
                            )
                    )
                }
            }
        }

        // Keying the footer on the pagination state gives it a new identity each time the state
        // changes.
        item(key = viewModel.paginationState) {
            // NONE, IDLE, LOADING and PAGINATING all show the same progress bar; only
            // PAGINATION_END shows something else.
            when(viewModel.paginationState) {
                PaginationState.NONE -> {
                    FullWidthLinearProgressIndicator()
                }
                PaginationState.IDLE -> {
                    FullWidthLinearProgressIndicator()
                }
                PaginationState.LOADING -> {
                    FullWidthLinearProgressIndicator()
                }
                PaginationState.PAGINATING -> {
                    FullWidthLinearProgressIndicator()
                }
                // The back-to-top control is only visible when the archive holds more than 10
                // images.
                PaginationState.PAGINATION_END -> {
                    // Show Back To Top
                   BackToTop(onClick = {
                        scope.launch {
                            // animateScrollToItem suspends, so it runs in the composition's
                            // coroutine scope and scrolls to the first offline group.
                            state.animateScrollToItem(0)
                        }
                    }, visibility = viewModel.totalNumberOfArchiveImage > 10)
                }
                else -> {  }
            }
        }

        // Checked while the list content is built, so it logs each time that happens during
        // LOADING.
        if (viewModel.paginationState == PaginationState.LOADING) {
            Log.e("API", "Loading................")
        }
    }

    state.OnBottomReached {
        when(scrollEventEnum) {
            ScrollEventEnum.SCROLLING_INIT -> {
                // The first bottom event only advances the state and loads nothing; loading starts
                // with the next one.
                scrollEventEnum = ScrollEventEnum.SCROLLING_TO_LAST
            }
            ScrollEventEnum.SCROLLING_TO_LAST -> {
                if (viewModel.paginationState == PaginationState.NONE) {
                    // With state NONE the archive total has not been fetched yet, so that is
                    // requested before any page.
                    viewModel.getTotalNumberOfArchiveImage()
                } else if (viewModel.paginationState == PaginationState.IDLE){
                    // IDLE means no request is running, so a bottom event asks for the next page;
                    // LOADING, PAGINATING and PAGINATION_END do nothing here.
                    viewModel.getNextPage()
                }
            }
            else ->  { }
        }
    }
}
