/*
 * Builds the hand-design screen as one LazyColumn: a run of offline image groups drawn from
 * drawable resources, a banner, a grid of online archive images from HandDesignViewModel, and a
 * footer driven by the view model's paginationState. The list starts with two offline groups. The
 * OnBottomReached handler at the end later expands it to all groups and then asks the view model
 * for archive pages. Tapping any image serializes a ToImageView with Gson into an Intent extra and
 * starts ImageViewActivity. When the top app bar is fully collapsed and an offline group is at the
 * top of the list, a copy of that group's header is drawn over the list.
 */
package com.dranevan.android.mehndidesign.screens.hand

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.google.gson.Gson
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HandDesignScreen(paddingValues: PaddingValues, scrollBehavior: TopAppBarScrollBehavior) {
    val viewModel = hiltViewModel<HandDesignViewModel>()
    val context = LocalContext.current
    val screenInfo = rememberScreenInfo()
    val scope = rememberCoroutineScope()
    // Number of offline groups the list renders. It begins at 2 and is raised to
    // viewModel.offlineHandImages.size by the bottom-reach handler. Offline groups occupy list
    // indices 0 until this value, so it is also the bound that showStickyHeader compares against.
    var offlineMehndiImagesSize by remember { mutableStateOf(2) }
    var scrolledToBottom = ScrollEventEnum.SCROLLING_INIT
    val lazyListState = rememberLazyListState()
    val visibleHeaderIndexs by remember {
        // Indices of the LazyColumn items currently laid out on screen. derivedStateOf recomputes
        // them from layoutInfo, and readers recompose only when the resulting list changes.
        derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.map { it.index } }
    }
    // True only when the nested scroll has fully collapsed the top bar (collapsedFraction exactly
    // 1f) and the topmost visible item is an offline group. With offlineMehndiImagesSize = 2, a
    // first visible index of 1 shows the header, while index 2, the banner, hides it.
    val showStickyHeader by remember {
        derivedStateOf {
            scrollBehavior.state.collapsedFraction == 1f && visibleHeaderIndexs.first() < offlineMehndiImagesSize
        }
    }

    // The dismiss callback flips showLoadingDialog; since the dialog only shows while it is true,
    // this sets it to false and removes the dialog on the next recomposition.
    if (viewModel.showLoadingDialog) {
        LoadingDialog(onDismissRequest = {
            viewModel.showLoadingDialog = !viewModel.showLoadingDialog
        })
    }
    // Top and bottom insets come from the caller's PaddingValues. nestedScroll passes the list's
    // scroll to scrollBehavior, which drives the collapsedFraction read by showStickyHeader.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier.padding(horizontal = 4.dp), state = lazyListState) {

            // Items 0 until offlineMehndiImagesSize are offline groups, one per entry of
            // offlineHandImages. The banner, archive grid and footer follow, so the banner's index
            // equals offlineMehndiImagesSize.
            items(offlineMehndiImagesSize) { mehndiImageOfflineIndex ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeaderLayout(
                        viewModel.offlineHandImages[mehndiImageOfflineIndex].header,
                        "More",
                        Arrangement.SpaceBetween
                    ) {
                        viewModel.getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(
                            viewModel.offlineHandImages[mehndiImageOfflineIndex], context
                        )
                    }

                    // Uses 2 columns when the screen width is Small and 3 otherwise, the same rule
                    // as the archive grid.
                    StaggeredVerticalLayout(
                        items = viewModel.offlineHandImages[mehndiImageOfflineIndex].images.toList(),
                        numColumns = if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                        modifier = Modifier.padding(top = 4.dp, bottom = 36.dp),
                        itemModifier = Modifier.padding(0.dp)
                    ) { index, _, _ ->

                        GlideImageItem(
                            "smhand_$index",
                            ImageSourceTypeEnum.DRAWBLE,
                            context = context
                        ) {
                            // The first lambda argument, which the archive grid below receives as
                            // its item, is named index here. It forms the drawable name smhand_
                            // plus its value, and, less one, the viewer position. A value of 5
                            // loads smhand_5 and opens the viewer at position 4.
                            val intent = Intent(context, ImageViewActivity::class.java)
                            // All viewer arguments travel as one JSON string under UrlKey.ARG,
                            // with the offline source and category and totalOfflineHandImage as
                            // the total.
                            intent.putExtra(
                                UrlKey.ARG,
                                Gson().toJson(
                                    ToImageView(
                                        imageSourceTypeEnum = ImageSourceTypeEnum.DRAWBLE,
                                        imageCategoryType = ImageCategoryTypeEnum.HAND_OFFLINE,
                                        imagePosition = index.minus(1),
                                        totalImageAvailable = viewModel.totalOfflineHandImage
                                    )
                                )
                            )
                            context.startActivity(intent)
                        }
                    }

                }
            }

            item {
                DisplayBanner()
            }

            item {
                // The whole archive grid is a single LazyColumn item, so it is composed as one
                // block. Here the third lambda argument is the position, passed to the viewer
                // unchanged.
                StaggeredVerticalLayout(
                    items = viewModel.handArchiveImages.toList(),
                    numColumns = if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                    modifier = Modifier.padding(top = 4.dp),
                    itemModifier = Modifier.padding(0.dp)
                ) { item, _, index ->

                    GlideImageItem(
                        item.thumbUrl, ImageSourceTypeEnum.ONLINE, context = context
                    ) {
                        val intent = Intent(context, ImageViewActivity::class.java)
                        // Unlike the offline case, the online viewer also gets the archive URL and
                        // totalNumberOfArchiveImage, and the position has no offset.
                        intent.putExtra(
                            UrlKey.ARG,
                            Gson().toJson(
                                ToImageView(
                                    url = AllUrl.ARCHIVE_HAND_IMAGE,
                                    imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                    imageCategoryType = ImageCategoryTypeEnum.HAND_ONLINE,
                                    imagePosition = index,
                                    totalImageAvailable = viewModel.totalNumberOfArchiveImage,
                                )
                            )
                        )
                        context.startActivity(intent)
                    }
                }
            }

            // Keying the footer by paginationState gives each state its own item identity, so a
            // state change replaces the footer rather than updating it in place.
            item(key = viewModel.paginationState) {
                // NONE, IDLE, LOADING and PAGINATING all show the same progress bar. Values not
                // listed render an empty footer.
                when (viewModel.paginationState) {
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

                    PaginationState.PAGINATION_END -> {
                        // BackToTop is visible only when more than 10 archive images exist.
                        // Clicking it animates the list back to item 0 in the screen's coroutine
                        // scope.
                        BackToTop(onClick = {
                            scope.launch {
                                lazyListState.animateScrollToItem(0)
                            }
                        }, visibility = viewModel.totalNumberOfArchiveImage > 10)
                    }

                    else -> {

                    }
                }
            }

            // This check runs each time the LazyColumn content lambda runs, so the message is
            // logged on every such pass while paginationState is LOADING.
            if (viewModel.paginationState == PaginationState.LOADING) {
                Log.e("API", "Loading................")
            }
        }

    }
    // The overlay is emitted after the Column and uses the same horizontal padding as the list. It
    // shows the first visible group's header, and its More action opens that same group.
    if (showStickyHeader) {

        Box(modifier = Modifier.padding(horizontal = 4.dp), contentAlignment = Alignment.TopStart) {
            HeaderLayout(
                if (visibleHeaderIndexs.isNotEmpty()) viewModel.offlineHandImages[visibleHeaderIndexs.first()].header else "",
                "More",
                Arrangement.SpaceBetween
            ) {
                viewModel.getTotalNumberOfArchiveImageAndOpenFullImageViewActivity(
                    viewModel.offlineHandImages[visibleHeaderIndexs.first()], context
                )
            }
        }

    }

    // The first bottom reach is ignored, the second shows all offline groups, later ones load online pages.
    lazyListState.OnBottomReached {
        when (scrolledToBottom) {
            ScrollEventEnum.SCROLLING_INIT -> {
                scrolledToBottom = ScrollEventEnum.SCROLLING_TO_LAST
            }

            ScrollEventEnum.SCROLLING_TO_LAST -> {
                // Raising this state makes the LazyColumn compose the remaining offline groups,
                // pushing the banner and archive grid further down.
                offlineMehndiImagesSize = viewModel.offlineHandImages.size
                scrolledToBottom = ScrollEventEnum.SCROLLING_TO_LAST_AGAIN
            }

            ScrollEventEnum.SCROLLING_TO_LAST_AGAIN -> {
                // In NONE the view model is asked for the archive total, and in IDLE for the next
                // page. LOADING, PAGINATING and PAGINATION_END start nothing, so bottom reaches
                // during a request or after the end are ignored.
                if (viewModel.paginationState == PaginationState.NONE) {
                    viewModel.getTotalNumberOfArchiveImage()
                } else if (viewModel.paginationState == PaginationState.IDLE) {
                    viewModel.getNextPage()
                }

            }
        }
    }
}
