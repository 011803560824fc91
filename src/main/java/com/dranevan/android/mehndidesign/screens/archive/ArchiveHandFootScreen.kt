/*
 * Shows archived mehndi thumbnails for one category and one hand or foot type, and loads more as
 * the user scrolls. The Hilt view model holds all state. TabLayout sets the model's category and
 * AnimatedTabScreen sets its type; each change calls getTotalNumberOfArchiveImage to reload. The
 * grid and a footer row render from archiveImages and paginationState, while OnBottomReached on
 * the shared list state asks for the total first and then for further pages. Tapping a thumbnail
 * opens ImageViewActivity with a JSON-encoded ToImageView describing the current category, type,
 * position and total.
 */
package com.dranevan.android.mehndidesign.screens.archive

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.StaggeredVerticalLayout
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.ui.layout.AnimatedTabScreen
import com.dranevan.android.mehndidesign.ui.layout.BackToTop
import com.dranevan.android.mehndidesign.ui.layout.FullWidthLinearProgressIndicator
import com.dranevan.android.mehndidesign.ui.layout.TabLayout
import com.dranevan.android.mehndidesign.ui.theme.item.GlideImageItem
import com.dranevan.android.mehndidesign.utils.OnBottomReached
import com.dranevan.android.mehndidesign.utils.rememberScreenInfo
import com.dranevan.android.mehndidesign.utils.ScreenInfo
import kotlinx.coroutines.launch

/**
 * A Jetpack Compose Composable function used to display hand or foot designs based on the selected tab.
 * It allows users to choose between "Hand" or "Foot" designs and displays them in a staggered vertical layout.
 *
 * @param paddingValues The padding values provided by the parent composable.
 * @param scrollBehavior The scroll behavior for the top app bar.
 */
@Composable
fun ArchiveHandFootDesignScreen(
    paddingValues: PaddingValues,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The selected category, type, loaded images and pagination state all live on this view model,
    // so they outlast recomposition of the screen.
    val model: ArchiveHandFootDesignViewModel = hiltViewModel()
    val context = LocalContext.current
    // Only the width class from screenInfo is read, to pick the grid's column count.
    val screenInfo = rememberScreenInfo()
    // The back-to-top click needs this composition-bound scope because animateScrollToItem is a
    // suspend function.
    val coroutineScope = rememberCoroutineScope()


    // The page count lambda reads model.tabData.size, the same list given to TabLayout, so pager
    // pages and tabs stay equal in number.
    val pagerState = rememberPagerState { model.tabData.size }

    // One list state is shared by the LazyColumn, the back-to-top action and the bottom-reached
    // listener, so all three see the same scroll position.
    val listState = rememberLazyListState()

    // Only top and bottom padding from the parent are applied, leaving horizontal insets to the
    // children. The nestedScroll connection lets list scrolling drive the top app bar's scroll
    // behavior.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
        .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){

        // The callback receives a pair whose second element is stored as the category before the
        // count is requested again for the new category.
        TabLayout(
            tabs = model.tabData,
            pagerState = pagerState,
            onCategoryChange = {
                model.category = it.second
                model.getTotalNumberOfArchiveImage()
            }
        )

        HorizontalPager(
            state = pagerState
        ) {}


        Box (
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The chosen HAND or FOOT value becomes model.type, and the count is fetched again so
            // the grid reloads for that type.
            AnimatedTabScreen(
                tabs = listOf(Constant.HAND, Constant.FOOT),
                onTabChange = {
                    model.type = it
                    model.getTotalNumberOfArchiveImage()
                }
            )
        }

        LazyColumn(
            state = listState,
            modifier = Modifier
                .padding(horizontal = 4.dp)
        ){
            item{
                // The whole staggered grid sits in a single lazy item, so every loaded image is
                // composed together rather than lazily per row. Small width screens get 2 columns
                // and all others 3. Each click passes the tapped index and the model's total so
                // the viewer can position itself in the full archive.
                StaggeredVerticalLayout(
                    items = model.archiveImages.toList(),
                    numColumns = if(screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                    modifier = Modifier.padding(0.dp),
                    content = { item, _, index ->
                        GlideImageItem(
                            imageUrl = item.thumbUrl,
                            imageSourceType = ImageSourceTypeEnum.ONLINE,
                            context = context,
                            onClick = {
                                val intent = Intent(context, ImageViewActivity::class.java)
                                intent.putExtra(
                                    UrlKey.ARG,
                                    Gson().toJson(
                                        ToImageView(
                                            url = AllUrl.GET_ARCHIVE_FROM_BEST_MEHNDI_COLLECTION_URL(
                                                category = model.category,
                                                type = model.type
                                            ),
                                            imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                            imageCategoryType = ImageCategoryTypeEnum.BEST_MEHNDI_COLLECTION,
                                            imagePosition = index,
                                            totalImageAvailable = model.totalNumberOfArchiveImage
                                        )
                                    )
                                )
                                context.startActivity(intent)
                            }
                        )
                    }
                )
            }

            // Keying the footer by paginationState gives the item a new identity whenever the
            // state changes, so its content is rebuilt.
            item(key = model.paginationState) {
                // NONE, IDLE, LOADING and PAGINATING all show the same progress bar; only
                // PAGINATION_END shows a different footer, and any other value shows nothing.
                when (model.paginationState) {
                    PaginationState.NONE -> FullWidthLinearProgressIndicator()
                    PaginationState.IDLE -> FullWidthLinearProgressIndicator()
                    PaginationState.LOADING -> FullWidthLinearProgressIndicator()
                    PaginationState.PAGINATING -> FullWidthLinearProgressIndicator()
                    PaginationState.PAGINATION_END -> {
                        // The button is visible only when the total exceeds 10. For example, a
                        // total of 8 keeps it hidden, while a total of 25 shows it.
                        BackToTop(
                            onClick = {
                                coroutineScope.launch {
                                    // Index 0 is the grid item, so this returns to the top of the
                                    // grid.
                                    listState.animateScrollToItem(0)
                                }
                            },
                            visibility = model.totalNumberOfArchiveImage > 10
                        )
                    }
                    else -> {}
                }
            }

            // This check runs in the LazyColumn content builder, so the log line is written each
            // time that content is rebuilt while the state is LOADING.
            if(model.paginationState == PaginationState.LOADING){
                Log.e("API", "Loading................")
            }
        }
    }


    // At the list bottom, NONE starts by fetching the total and IDLE requests the next page.
    // LOADING, PAGINATING and PAGINATION_END start nothing here.
    listState.OnBottomReached {
        if (model.paginationState == PaginationState.NONE)
            model.getTotalNumberOfArchiveImage()
        else if (model.paginationState == PaginationState.IDLE) {
            model.getNextPage()
        }
    }
}
