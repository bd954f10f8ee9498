/*
 * Places mesh topology nodes radially and draws the links between them. measure takes the first
 * node as root, places it at a fixed point, and recursively positions children. Gateway and pod
 * children step along one axis by level, at a distance from computeRadius. Stations are spread on
 * a circle around their parent. measure returns the nodes' bounding-box size and remembers the
 * graph, which selectDevice searches. drawEdges then highlights the links that touch the selected
 * node.
 */
package app.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.access.ui.DeviceViewUtils
import de.blox.graphview.Graph
import de.blox.graphview.Layout
import de.blox.graphview.Node
import de.blox.graphview.Size
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Device
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.LinkType
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class TopologyRadialLayout(context: Context, private val orientation: Int, private var style: DashedLinePaint) : Layout {

    /**
     * Radii and spacing are converted from dp, so the layout scales with screen density.
     */
    private val innerRadius: Float = DeviceViewUtils.dpToPx(context, 150f)
    private val outerRadius: Float = DeviceViewUtils.dpToPx(context, 200f)
    private val levelSpacing: Float = DeviceViewUtils.dpToPx(context, 500f)
    /**
     * Stays null until the first measure, so selectDevice selects nothing before then.
     */
    private var currentGraph: Graph? = null

    override fun measure(graph: Graph): Size {
        currentGraph = graph

        if (graph.size() == 0)
            return Size(0, 0)

        val itemSize = graph.nodes.map { max(it.size.height, it.size.width) }.firstOrNull() ?: 0

        val nodeCount = graph.size()

        // The first node is taken as the root. An InternetConnection root with more than two nodes
        // starts at innerRadius on x; otherwise fixed pixel values are used.
        val root = graph.nodes[0]
        val rootX = if (root.data is MeshDashBoardTopologyFragment.InternetConnection) {
            if (nodeCount > 2)
                innerRadius
            else
                80f
        } else {
            200f
        }
        val rootY = levelSpacing

        // These minima are taken from the positions before this pass and subtracted from every new
        // coordinate. With minX 30 and rootX 200, the root lands at x 170.
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE

        graph.nodes.forEach {
            minX = min(minX, it.position.x)
            minY = min(minY, it.position.y)
        }

        root.position.x = rootX - minX
        root.position.y = rootY - minY

        positionChildren(graph, root, rootX, rootY, minX, minY)
        // This second pass takes the bounding box of node rectangles after placement. Nodes at x 0
        // and x 300, each 50 wide, give a width of 350; fractions are truncated to Int.
        var maxX: Int = Int.MIN_VALUE
        var maxY: Int = Int.MIN_VALUE
        var nMinX: Int = Int.MAX_VALUE
        var nMinY: Int = Int.MAX_VALUE

        graph.nodes.forEach {
            nMinX = min(nMinX.toFloat(), it.position.x).toInt()
            nMinY = min(nMinY.toFloat(), it.position.y).toInt()
            maxX = max(maxX.toFloat(), it.position.x + it.size.width).toInt()
            maxY = max(maxY.toFloat(), it.position.y + it.size.height).toInt()
        }

        return Size(maxX - nMinX, maxY - nMinY)
    }

    private fun positionChildren(graph: Graph, parent: Node, x: Float, y: Float, minX: Float, minY: Float) {
        var level = 0

        // Each child's data is cast to Device, so every child node must carry Device data.
        val children = graph.childrenOf(parent)
        val stationsCount = children.mapNotNull { it.data as Device }
                .filter { it.isStation }
                .size
        // True for station counts that are multiples of four, including zero. With four stations
        // and orientation 0, the first station sits at -80° instead of -90°.
        val shouldRotate = stationsCount % 4 == 0

        val angle = when {
            orientation == 0 -> -90.0
            else -> 0.0
        }

        val correctedAngle = (if (shouldRotate) {
            angle + 10.0
        } else {
            angle
        }) * Math.PI / 180

        children.forEachIndexed { childIndex, child ->
            val grandStationsCount = graph.childrenOf(child)
                    .mapNotNull { it.data as Device }
                    .filter { it.isStation }
            val (childX, childY) = when (child.data as Device) {
                is Device.Gateway, is Device.RootPod, is Device.ExtenderPod -> {
                    level++
                    when {
                        orientation == 0 ->
                            Pair(
                                    x + computeRadius(stationsCount, grandStationsCount.size),
                                    y + (-(level - 1) * levelSpacing -
                                            ((child.size.height - parent.size.height) / 2))
                            )
                        else -> Pair(x + ((level - 1) * levelSpacing -
                                ((child.size.width - parent.size.width) / 2)),
                                y + computeRadius(stationsCount, grandStationsCount.size))
                    }
                }
                else -> {
                    // Subtracting the infrastructure children seen so far gives the station's
                    // index among stations. With four stations at orientation 0, the angles are
                    // -80°, 10°, 100° and 190°.
                    val currentLevel = childIndex - level
                    val childAngle = correctedAngle + 2 * Math.PI / stationsCount * (currentLevel % stationsCount)

                    // Above eight stations, even and odd indices alternate between innerRadius and
                    // outerRadius, so neighbours sit at 150 dp and 200 dp.
                    when {
                        (stationsCount <= 8) -> Pair(
                                x + innerRadius * cos(childAngle).toFloat() - (child.size.width - parent.size.width) / 2,
                                y + innerRadius * sin(childAngle).toFloat() - (child.size.height - parent.size.height) / 2
                        )
                        else -> Pair(
                                x + (if ((currentLevel % 2) == 0) innerRadius else outerRadius) * cos(childAngle).toFloat() - (child.size.width - parent.size.width) / 2,
                                y + (if ((currentLevel % 2) == 0) innerRadius else outerRadius) * sin(childAngle).toFloat() - (child.size.height - parent.size.height) / 2
                        )
                    }
                }
            }

            // The stored position is shifted by the minima, but the recursion gets the unshifted
            // coordinates, so grandchildren are placed around the child's raw point.
            child.position.x = childX - minX
            child.position.y = childY - minY

            positionChildren(graph, child, childX, childY, minX, minY)
        }
    }

    override fun drawEdges(canvas: Canvas, graph: Graph, linePaint: Paint) {
        val style = style
        graph.edges.forEach {
            var start: Node = it.from
            val end: Node = it.to

            val parent = start.data as? Device
            val child = end.data as? Device
            val childOfLastSelectedDevice = style.pathAnimator?.data as? Device

            // Edges are dashed only when the child end has one of the listed Wi-Fi link types;
            // other link types, and non-Device children, are drawn solid.
            val isDashed = when (child?.linkType) {
                LinkType.WIFI_2_4_B, LinkType.WIFI_2_4_G, LinkType.WIFI_2_4_N, LinkType.WIFI_5_A,
                LinkType.WIFI_5_N, LinkType.WIFI_5_AC, LinkType.WIFI_60_AD, LinkType.WIFI_AF -> true
                else -> false
            }

            style.paint.pathEffect = if (isDashed) {
                style.dashEffect
            } else {
                null
            }

            // An edge is highlighted when either endpoint's MAC equals that of the node chosen by
            // selectDevice.
            style.paint.color = when {
                childOfLastSelectedDevice != null -> {
                    // Edges touching the last selected device are highlighted
                    if (parent?.macAddress == childOfLastSelectedDevice.macAddress ||
                            child?.macAddress == childOfLastSelectedDevice.macAddress
                    ) {
                        style.highlightColor
                    } else {
                        style.color
                    }
                }
                else -> style.color
            }

            // Lines join node centres: each position plus half the node's size.
            canvas.drawLine(
                    start.position.x + start.size.width / 2f, start.position.y + start.size.height / 2f,
                    end.position.x + end.size.width / 2f, end.position.y + end.size.height / 2f,
                    style.paint
            )
        }
    }

    /**
     * Returns innerRadius times a coefficient; both orientations give the same value. The
     * coefficient is 1 with no sibling or grandchild stations, 2 with no siblings and at most
     * eight grandchildren, 2.5 with more grandchildren, 3 when both counts are at most eight, and
     * 3.5 otherwise. For example, three siblings and ten grandchildren give 3.5 × 150 dp.
     */
    private fun computeRadius(siblingsCount: Int, grandChildrenCount: Int): Float {
        val coefficient = when {
            siblingsCount == 0 && grandChildrenCount == 0 -> 1f
            (siblingsCount == 0) -> when {
                (grandChildrenCount <= 8) ->
                    when (orientation) {
                        0 -> 2f
                        else -> 2f
                    }
                else ->
                    when (orientation) {
                        0 -> 2.5f
                        else -> 2.5f
                    }
            }

            (siblingsCount <= 8) && (grandChildrenCount <= 8) ->
                when (orientation) {
                    0 -> 3f
                    else -> 3f
                }
            else -> when (orientation) {
                0 -> 3.5f
                else -> 3.5f
            }
        }

        return innerRadius * coefficient
    }

    /**
     * Finds the first node with the same MAC in the last measured graph. Passing null matches the
     * first node without Device data or with a null MAC, such as an InternetConnection root.
     * Because that node has no Device, drawEdges then highlights nothing.
     */
    fun selectDevice(device: Device?) {
        val child = currentGraph?.nodes?.firstOrNull { node ->
            (node.data as? Device)?.macAddress == device?.macAddress
        }
        style.pathAnimator = child
    }
}
