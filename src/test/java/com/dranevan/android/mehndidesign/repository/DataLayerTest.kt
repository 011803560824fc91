/*
 * Exercises the data layer without any UI: PagingImageRepository's page slicing, the
 * fashion-design URL builder, OnlineImageRepository's fallback values when the server is stopped,
 * OfflineImageRepositoryImpl's directory listing, and direct DAO calls against ContentServer. Each
 * test reads the first emission of a repository flow inside runBlocking. Tests that stop the
 * server restart it in finally, because every test in the JVM shares it.
 */
package com.dranevan.android.mehndidesign.repository

import android.net.Uri
import com.dranevan.android.mehndidesign.TestSupport
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.di.AppComponent
import com.dranevan.android.mehndidesign.model.FashionDesignPageResponse
import com.dranevan.android.mehndidesign.model.FileImageItem
import com.dranevan.android.mehndidesign.model.OnlineImageItem
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageFromBestMehndiCollectionResponse
import com.dranevan.android.mehndidesign.model.TotalNumberOfImageResponse
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Built from AppComponent once per test instance, so the DAO tests go through the app's own
     * wiring.
     */
    private val dao = AppComponent.apiServiceDao()

    @Test
    fun pagingGivesFullPageThenShortLastPageThenNothing() = runBlocking {
        // With 20 images and 15 per page, page 1 holds 1..15, page 2 holds 16..20 and page 3
        // starts past 20, so it is empty.
        suspend fun page(n: Int) = PagingImageRepository().getPagination(
            AllUrl.ARCHIVE_HAND_IMAGE_THUMB, AllUrl.ARCHIVE_HAND_IMAGE, n, 20, 15).first().items
        val first = page(1)
        assertEquals(15, first.size)
        // Each item pairs the thumbnail URL with the full image URL, numbered from 1, so index 0
        // of page 1 is 1.jpg.
        assertEquals(OnlineImageItem("${AllUrl.ARCHIVE_HAND_IMAGE_THUMB}1.jpg", "${AllUrl.ARCHIVE_HAND_IMAGE}1.jpg"), first[0])
        assertEquals((16..20).map { "${AllUrl.ARCHIVE_HAND_IMAGE}$it.jpg" }, page(2).map { it.url })
        assertEquals(emptyList<OnlineImageItem>(), page(3))
    }

    @Test
    fun fashionDesignImageUrlKeepsEachValueWhole() {
        // Values containing spaces, '&' and '/' must be encoded so each query parameter decodes
        // back whole; an unencoded '&' would cut the cat value short.
        val url = Uri.parse(AllUrl.GET_FASHION_DESIGN_IMAGE_URL("Salwar-suit", "pants & palazzo", "3/4 sleeves"))
        assertEquals(listOf("Salwar-suit", "pants & palazzo", "3/4 sleeves"), listOf("type", "cat", "subcat").map { url.getQueryParameter(it) })
    }

    @Test
    fun onlineRepositoryGivesFailureValuesWhenServerIsDown() = runBlocking {
        TestSupport.server()
        val repository = OnlineImageRepository(dao)
        // Stopped after the repository is built, so only its network calls fail.
        ContentServer.stop()
        try {
            // A failed call gives zeroed response objects instead of throwing, so each flow still
            // emits exactly one value.
            assertEquals(TotalNumberOfImageResponse(0, 0, ""),
                repository.getTotalNumberOfArchiveImage(Constant.HANDARCHIVE).first())
            assertEquals(TotalNumberOfImageFromBestMehndiCollectionResponse(0, 0, 0),
                repository.getTotalNumberOfArchiveImageFromBestMehndiCollection(Constant.FLORAL, Constant.HAND).first())
            assertEquals(FashionDesignPageResponse(0, null, 0, 0, 0, "0"),
                repository.getFashionDesignPage("Mehandi", "All", "All", 1).first())
        } finally {
            ContentServer.start()
        }
    }

    @Test
    fun imagesFromDirectoryAreEmptyWhenMissingAndSortedImagesWhenFilled() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = OfflineImageRepositoryImpl()
        // A folder that does not exist yet gives an empty list, not an error.
        assertEquals(emptyList<FileImageItem>(), repository.getImagesFromDirectory(context, "saved").first())
        val folder = File(context.filesDir, "saved").apply { mkdirs() }
        // Only images are listed: notes.txt is left out and the rest are ordered by name, so 1.png
        // comes before 2.jpg.
        listOf("2.jpg", "1.png", "notes.txt").forEach { File(folder, it).writeText("x") }
        assertEquals(listOf(FileImageItem(File(folder, "1.png").absolutePath), FileImageItem(File(folder, "2.jpg").absolutePath)),
            repository.getImagesFromDirectory(context, "saved").first())
    }

    @Test
    fun daoCallsReachTheContentServer() = runBlocking {
        TestSupport.server()
        // The counts follow the server's data: 20 hand archive images and 4 floral hand images.
        assertEquals(20, dao.executeGetTotalNumberOfArchiveImage(Constant.HANDARCHIVE).count)
        assertEquals(4, dao.executeGetTotalNumberOfArchiveImageFromBestMehndiCollection(Constant.FLORAL, Constant.HAND).total)
        // Here the page number is passed as a string; the Indian category's first page holds only
        // 1.jpg and 3.jpg.
        val page = dao.executeGetFashionDesignPage("Mehandi", "Indian", "All", "1")
        assertEquals(1, page.success)
        assertEquals(listOf("1.jpg", "3.jpg"), page.images)
    }
}
