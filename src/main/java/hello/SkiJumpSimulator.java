/*
 * Simulates one ski jump as a state machine and draws it. initialize creates the texture manager
 * and skier sprite, and loadLevel reads terrain segments, the ground curve and string pairs.
 * startRide places the skier at the first ground point in state 0, and startTakeoff moves to state
 * 1. advance then sends each frame's milliseconds to the current state's handler: the inrun speeds
 * up along the ground until its start value, flight follows a speed-and-drop formula until the
 * skier goes below the ground, and the run-out slows down until the skier stops or reaches the
 * ground's end. All handlers share time, deltaTime, skierX/skierY and collected, and render turns
 * these into the camera position.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The ski-jump physics simulator.
 *
 * <p>Moves the skier along the inrun, through the flight and the landing, picks the skier's pose
 * and positions the camera.
 */
public final class SkiJumpSimulator {
    /**
     * Inrun speed from the last advanceTakeoff call; startTakeoff resets it to 0 and getSpeed
     * reads it.
     */
    private float currentSpeed;
    /**
     * Extra takeoff boost per difficulty, indexed by hillEffectIndex, which must stay within 0 to
     * 2.
     */
    float[] takeoffBoosts = {0.12F, 0.14F, 0.16F};
    /**
     * Inrun acceleration factor, stored as 1 - max(0, 0.4 * wind) by setWindFriction. Until that
     * is called it stays 0, and the inrun speed stays at jumpSpeed.
     */
    private float windFriction = 0.0F;
    /**
     * Stored as |wind| / 40 by setWindResistance; advanceAirborne turns it into a lift factor of 1
     * + 0.7 times this value.
     */
    private float windResistCoeff = 0.0F;
    protected StringPairReader track;
    protected SegmentTable[] terrainSegments;
    protected int segmentCount = 0;
    protected CurveTable ground;
    protected SkierAnimation skier;
    protected float viewTranslateX;
    protected float viewTranslateY;
    protected TextureManager terrainRenderer;
    /**
     * Time of the previous frame, so deltaTime is the time since the last advance; render moves
     * the camera by deltaTime.
     */
    protected int timeLastRtc;
    protected int deltaTime;
    /**
     * Simulated milliseconds since startRide, increased by every state handler.
     */
    protected int time;
    // -1 not started, 0 at the start, 1 inrun, 2 flight, 3 landing, 4 end of the track, 5 stopped
    protected int state;
    /**
     * Time the inrun started; inrun time t is measured from here.
     */
    protected int takeoffTime;
    protected float speedMultiplier;
    protected float jumpSpeed;
    protected float inrunDistance;
    protected float skierScreenX;
    protected float groundViewOffsetY;
    protected float flightViewOffsetY;
    protected float viewOffsetY;
    protected float takeoffHeight;
    protected float takeoffSpeedError;
    int startTime;
    float takeoffSpeed;
    float jumpFactor;
    float takeoffX;
    float takeoffY;
    float flightSpeed;
    int landingStartTime;
    float gravity;
    float landingX;
    float runOutSpeed;
    float skierX;
    float skierY;
    /**
     * Landing count: starts at 1 in easy mode and 0 otherwise, and each reportAirTime call made
     * close above the ground adds one. A count of 2 or more selects the telemark frames, 1 the
     * na2nogi frames and 0 the upadek frames.
     */
    protected int collected;
    /**
     * Distance measure set at touchdown. getLandingScore divides it by 4000; with collected above
     * 0, a result above 0.7 (score above 2800) selects winFrame at the end.
     */
    float score;
    int hillEffectIndex;
    float scale;

    /**
     * terrainRenderer and skier stay null until initialize, and ground and terrainSegments until
     * loadLevel. State -1 keeps advance and render idle until startRide.
     */
    SkiJumpSimulator() {
        this.terrainSegments = null;
        this.track = null;
        this.ground = null;
        this.speedMultiplier = 80.0F;
        this.jumpSpeed = 30.0F;
        this.takeoffSpeed = 150.0F;
        this.gravity = -30.0F;
        this.skierScreenX = 80.0F;
        this.groundViewOffsetY = 240.0F;
        this.flightViewOffsetY = 140.0F;
        this.takeoffHeight = 60.0F;
        this.takeoffSpeedError = 100.0F;
        this.state = -1;
        this.hillEffectIndex = 2;
    }

    protected final void loadImages() {
        this.terrainRenderer.loadTexture("/tailgradient.png", 0, 0);
        this.terrainRenderer.loadTexture("/mountain_e.png", 0, 0);
        this.terrainRenderer.loadTexture("/zjazd_b_0.png", 0, 0);
        this.terrainRenderer.loadTexture("/zjazd_b_18.png", 0, 0);
        this.terrainRenderer.loadTexture("/zjazd_b_33.png", 0, 0);
        this.terrainRenderer.loadTexture("/zjazd_b_45.png", 0, 0);
        this.terrainRenderer.loadTexture("/zjazd_b_end.png", 0, 0);
        this.terrainRenderer.loadTexture("/ground_a_0.png", 0, 0);
        this.terrainRenderer.loadTexture("/ground_a_18.png", 0, 0);
        this.terrainRenderer.loadTexture("/ground_a_33.png", 0, 0);
        this.terrainRenderer.loadTexture("/ground_a_45.png", 0, 0);
        this.terrainRenderer.loadTexture("/ground_white.png", 0, 0);
        this.terrainRenderer.loadTexture("/tree_a_1.png", 0, 0);
        this.terrainRenderer.loadTexture("/tree_a_3.png", 0, 0);
        this.terrainRenderer.loadTexture("/tree_a_5.png", 0, 0);
        this.terrainRenderer.loadTexture("/tree_a_6.png", 0, 0);
        this.terrainRenderer.loadTexture("/trybuny_a_2.png", 0, 0);
        this.terrainRenderer.loadTexture("/trybuny_obj_1.png", 0, 0);
        this.terrainRenderer.loadTexture("/trybuny_obj_2.png", 0, 0);
    }

    public final void initialize() {
        this.terrainRenderer = new TextureManager();
        this.skier = new SkierAnimation();
        this.skier.loadFrames(0);
        this.loadImages();
    }

    public final void setSpeedMultiplier(float value) {
        this.speedMultiplier = value;
    }

    public final void setJumpSpeed(float value) {
        this.jumpSpeed = value;
    }

    public final void setTakeoffSpeed(float value) {
        this.takeoffSpeed = value;
    }

    public final void setGravity(float value) {
        this.gravity = value;
    }

    public final void setSkierScreenX(float value) {
        this.skierScreenX = value;
    }

    public final void setGroundViewOffsetY(float value) {
        this.groundViewOffsetY = value;
    }

    public final void setFlightViewOffsetY(float value) {
        this.flightViewOffsetY = value;
    }

    public final void setTakeoffHeight(float value) {
        this.takeoffHeight = value;
    }

    public final void setTakeoffSpeedError(float value) {
        this.takeoffSpeedError = value;
    }

    public final TextureManager getImageLoader() {
        return this.terrainRenderer;
    }

    /**
     * Each load creates a new track reader and ground curve, and unloadLevel drops the old
     * segments first. A missing resource or read error is only printed, which can leave the level
     * partly filled.
     */
    public final void loadLevel(String path) {
        this.track = new StringPairReader();
        this.unloadLevel();
        this.segmentCount = 0;
        this.ground = new CurveTable();
        try {
            InputStream resourceStream = this.getClass().getResourceAsStream(path);
            this.readLevel(new DataInputStream(resourceStream));
            resourceStream.close();
        } catch (Exception e) {
            System.out.println("Loading error");
        }
    }

    /**
     * File layout, read in this order: an int segment count, that many segment tables, the ground
     * curve, then the string pairs.
     */
    public final void readLevel(DataInputStream stream) throws IOException {
        this.segmentCount = stream.readInt();
        this.terrainSegments = new SegmentTable[this.segmentCount];

        for (int i = 0; i < this.segmentCount; ++i) {
            this.terrainSegments[i] = new SegmentTable();
            this.terrainSegments[i].load(stream);
        }

        this.ground.load(stream);
        this.track.readPairs(stream);
    }

    /**
     * Depends on segmentCount matching the array length; it is reset to 0, so a second call does
     * nothing.
     */
    public final void unloadLevel() {
        for (int i = 0; i < this.segmentCount; ++i) {
            this.terrainSegments[i] = null;
        }

        this.terrainSegments = null;
        this.segmentCount = 0;
    }

    /**
     * jumpFactor starts at 2.0 and stays there unless checkJumpFactor finds an offset within
     * takeoffSpeedError.
     */
    public final void startRide() {
        this.state = 0;
        this.deltaTime = 0;
        this.skierX = this.ground.getPoint(0).x;
        this.skierY = this.ground.getPoint(0).y;
        this.viewOffsetY = this.groundViewOffsetY;
        this.collected = OptionsMenu.easyMode ? 1 : 0;
        this.jumpFactor = 2.0F;
        this.time = 0;
        this.timeLastRtc = 0;
        this.skier.clearCache();
    }

    /**
     * Sets jumpSpeed back to 30 each time, replacing any value given to setJumpSpeed.
     */
    public final void startTakeoff() {
        this.state = 1;
        this.takeoffTime = this.time;
        this.jumpSpeed = 30.0F;
        this.inrunDistance = 0.0F;
        this.skierX = this.ground.getPoint(0).x;
        this.skierY = this.ground.getPoint(0).y;
        this.collected = OptionsMenu.easyMode ? 1 : 0;
        this.currentSpeed = 0.0F;
    }

    /**
     * Example: an inrun speed of 118 reads as 29.5.
     */
    public final float getSpeed() {
        return this.currentSpeed / 4.0F;
    }

    /**
     * Height above ground is groundY - skierY because y grows downwards. Each call made under
     * takeoffHeight (60 by default) adds one landing point, so repeated calls count repeatedly.
     */
    public final void reportAirTime() {
        if (this.state == 2) {
            int[] segmentType = new int[1];
            float groundY = this.ground.interpolateByDistance(this.skierX, segmentType);
            if (groundY - this.skierY < this.takeoffHeight) {
                System.out.println("---------------------------------> " + (groundY - this.skierY));
                ++this.collected;
            }
        }
    }

    /**
     * Compares the ground point at inrunDistance with skierX. An offset of 50 with
     * takeoffSpeedError 100 gives 1 + 0.1 * 0.5 = 1.05; an offset larger than the error leaves
     * jumpFactor unchanged.
     */
    public final void checkJumpFactor() {
        if (this.state == 1) {
            float dx = 0.0F;
            float dy = 0.0F;
            float distance = this.inrunDistance;
            float[] point = new float[2];
            int[] segmentType = new int[1];
            this.ground.lookupByTime(distance, point, segmentType);
            float offset = point[0] - this.skierX;
            if (offset < 0.0F) {
                offset = -offset;
            }

            System.out.println("fDX = " + offset);
            if (offset <= this.takeoffSpeedError && offset >= 0.0F) {
                this.jumpFactor = 1.0F + 0.1F * (offset / this.takeoffSpeedError);
                System.out.println("Jump factor: " + this.jumpFactor);
            }
        }
    }

    /**
     * Holds the skier at the first ground point with the base pose, and the float elapsed is
     * truncated when added to time. Returns 1 in state 0 and 0 otherwise.
     */
    public final int advanceOnGround(float elapsed) {
        if (this.state == 0) {
            this.time = (int) (this.time + elapsed);
            int now = this.time;
            this.deltaTime = now - this.timeLastRtc;
            this.timeLastRtc = now;
            this.skierX = this.ground.getPoint(0).x;
            this.skierY = this.ground.getPoint(0).y;
            this.viewOffsetY = this.groundViewOffsetY;
            this.skier.setPose(SkierAnimation.baseFrame);
            return 1;
        } else {
            return 0;
        }
    }

    public final int advanceTakeoff(int elapsed) {
        if (this.state == 1) {
            this.time += elapsed;
            int now = this.time;
            this.deltaTime = now - this.timeLastRtc;
            this.timeLastRtc = now;
            // Speed v(t) = jumpSpeed + windFriction * speedMultiplier * t and distance v(t) * t
            // are evaluated at the previous and current times, and the difference is added to
            // inrunDistance. Example: jumpSpeed 30, windFriction 1 and multiplier 80, going from t
            // 1.0 to 1.1, give 110 and 129.8, a step of 19.8.
            float previousT = (now - elapsed - this.takeoffTime) / 1000.0F;
            float currentT = (now - this.takeoffTime) / 1000.0F;
            float previousSpeed = this.jumpSpeed + this.windFriction * this.speedMultiplier * previousT;
            float previousDistance = previousSpeed * previousT;
            float speed = this.jumpSpeed + this.windFriction * this.speedMultiplier * currentT;
            float distance = speed * currentT;
            this.currentSpeed = speed;
            this.inrunDistance += distance - previousDistance;
            // Passing the ground's start value clamps the distance and switches to flight.
            // flightSpeed scales the final speed, e.g. 118 * (1.2 + 0.16) = 160.48 at index 2.
            if (this.inrunDistance > this.ground.getStartValue()) {
                this.inrunDistance = this.ground.getStartValue();
                this.state = 2;
                this.startTime = now;
                this.flightSpeed = speed * (1.2F + this.takeoffBoosts[this.hillEffectIndex]);
            }

            float[] point = new float[2];
            int[] segmentType = new int[1];
            this.ground.lookupByTime(this.inrunDistance, point, segmentType);
            this.skierX = point[0];
            this.skierY = point[1];
            // Segment types 1 to 4 pick the 45, 33, 18 and 0 zjazd frames; any other type keeps
            // the previous pose.
            if (segmentType[0] == 1) {
                this.skier.setPose(SkierAnimation.zjazd45Frame);
            } else if (segmentType[0] == 2) {
                this.skier.setPose(SkierAnimation.zjazd33Frame);
            } else if (segmentType[0] == 3) {
                this.skier.setPose(SkierAnimation.zjazd18Frame);
            } else if (segmentType[0] == 4) {
                this.skier.setPose(SkierAnimation.zjazd0Frame);
            }

            // Takeoff coordinates are taken after the lookup, so flight starts from the clamped
            // end of the inrun.
            if (this.state == 2) {
                this.takeoffX = this.skierX;
                this.takeoffY = this.skierY;
            }

            // Returns 2 only on the frame that leaves the inrun.
            if (this.state == 2) {
                return 2;
            }
            return 1;
        } else {
            return 0;
        }
    }

    public final int advanceAirborne(int elapsed) {
        if (this.state == 2) {
            this.time += elapsed;
            int now = this.time;
            this.deltaTime = now - this.timeLastRtc;
            this.timeLastRtc = now;
            float t = (now - this.startTime) / 1000.0F;
            // x grows linearly with flight time. The drop is 0.5 * fall * t^2 with fall = lift *
            // (1 - t/40) * jumpFactor * takeoffSpeed. Example: lift 1, jumpFactor 1 and
            // takeoffSpeed 150 at t = 1 give fall 146.25 and a drop of 73.125.
            this.skierX = this.takeoffX + this.flightSpeed * t;
            float lift = 1.0F + this.windResistCoeff * 0.7F;
            float fall = lift * (1.0F - t / 40.0F) * this.jumpFactor * this.takeoffSpeed;
            float currentDrop = this.takeoffY + 0.5F * fall * t * t;
            // Both drops use the current fall value, so skierY gains only the t^2 change since the
            // previous frame. previousT is clamped at 0 so a flight frame never uses a negative
            // time.
            float previousT = (now - this.deltaTime - this.startTime) / 1000.0F;
            if (previousT < 0.0F) {
                previousT = 0.0F;
            }

            float previousDrop = this.takeoffY + 0.5F * fall * previousT * previousT;
            this.skierY += currentDrop - previousDrop;
            int[] segmentType = new int[1];
            float groundY = this.ground.interpolateByDistance(this.skierX, segmentType);
            this.skier.setPose(SkierAnimation.lotFrame);
            // Going below the ground snaps the skier onto it, starts the run-out at 1.2 times the
            // flight speed and records the distance measure. Returns 2 on that frame, 1 while
            // still airborne and 0 outside flight.
            if (this.skierY > groundY) {
                this.skierY = groundY;
                this.state = 3;
                this.runOutSpeed = 1.2F * this.flightSpeed;
                this.landingStartTime = now;
                this.landingX = this.skierX;
                this.score = this.ground.interpolateTimeValue(this.landingX) - this.ground.getEndValue();
                this.score = this.ground.interpolateTimeValue(this.landingX) - this.ground.getEndValue();
                if (this.collected >= 2) {
                    System.out.println("JumpF= " + this.jumpFactor + "  Dist=" + this.score + "  Landing=" + this.collected);
                } else if (this.collected == 1) {
                    System.out.println("JumpF= " + this.jumpFactor + "  Dist=" + this.score + "  Landing=" + this.collected);
                } else {
                    System.out.println("JumpF= " + this.jumpFactor + "  Dist=" + this.score + "  Landing=" + this.collected);
                }
                return 2;
            }

            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Example: 1 gives 1 - 0.4 = 0.6 and any negative value gives 1. Values above 2.5 make the
     * factor negative, so the inrun slows down.
     */
    public final void setWindFriction(float value) {
        this.windFriction = value;
        this.windFriction *= 0.4F;
        if (this.windFriction < 0.0F) {
            this.windFriction = 0.0F;
        }

        this.windFriction = 1.0F - this.windFriction;
    }

    /**
     * Example: -20 gives 0.5, which is a lift of 1.35 in flight.
     */
    public final void setWindResistance(float value) {
        this.windResistCoeff = value;
        if (this.windResistCoeff < 0.0F) {
            this.windResistCoeff = -this.windResistCoeff;
        }

        this.windResistCoeff /= 40.0F;
    }

    public final int advanceLanding(int elapsed) {
        // Unlike the other handlers, time advances here whatever the state, and the method always
        // returns 1.
        this.time += elapsed;
        int now = this.time;
        this.deltaTime = now - this.timeLastRtc;
        this.timeLastRtc = now;
        if (this.state == 3) {
            int[] segmentType = new int[1];
            float t = (now - this.landingStartTime) / 1000.0F;
            // Run-out position x = landingX + (runOutSpeed + gravity * t) * t. With the default
            // gravity of -30, x peaks at t = runOutSpeed / 60, e.g. 3.2 s for a speed of 192.
            float velocity = this.runOutSpeed + this.gravity * t;
            float x = this.landingX + velocity * t;
            float groundY = this.ground.interpolateByDistance(x, segmentType);
            // For the first 0.8 s the pose comes from the landing count and segment type. After
            // that it is a machanie frame if any landing point was collected and an upadek frame
            // otherwise.
            if (t < 0.8F) {
                if (segmentType[0] == 1) {
                    if (this.collected >= 2) {
                        this.skier.setPose(SkierAnimation.telemark45Frame);
                    } else if (this.collected == 1) {
                        this.skier.setPose(SkierAnimation.na2nogi45Frame);
                    } else {
                        this.skier.setPose(SkierAnimation.upadek45Frame);
                    }
                } else if (segmentType[0] == 2) {
                    if (this.collected >= 2) {
                        this.skier.setPose(SkierAnimation.telemark33Frame);
                    } else if (this.collected == 1) {
                        this.skier.setPose(SkierAnimation.na2nogi33Frame);
                    } else {
                        this.skier.setPose(SkierAnimation.upadek33Frame);
                    }
                } else if (segmentType[0] == 3) {
                    if (this.collected >= 2) {
                        this.skier.setPose(SkierAnimation.telemark18Frame);
                    } else if (this.collected == 1) {
                        this.skier.setPose(SkierAnimation.na2nogi18Frame);
                    } else {
                        this.skier.setPose(SkierAnimation.upadek18Frame);
                    }
                } else if (segmentType[0] == 4) {
                    this.skier.setPose(SkierAnimation.machanie0Frame);
                }
            } else if (this.collected > 0) {
                if (segmentType[0] == 1) {
                    this.skier.setPose(SkierAnimation.machanie45Frame);
                } else if (segmentType[0] == 2) {
                    this.skier.setPose(SkierAnimation.machanie33Frame);
                } else if (segmentType[0] == 3) {
                    this.skier.setPose(SkierAnimation.machanie18Frame);
                } else if (segmentType[0] == 4) {
                    this.skier.setPose(SkierAnimation.machanie0Frame);
                }
            } else if (segmentType[0] == 1) {
                this.skier.setPose(SkierAnimation.upadek45Frame);
            } else if (segmentType[0] == 2) {
                this.skier.setPose(SkierAnimation.upadek33Frame);
            } else if (segmentType[0] == 3) {
                this.skier.setPose(SkierAnimation.upadek18Frame);
            } else if (segmentType[0] == 4) {
                this.skier.setPose(SkierAnimation.upadek0Frame);
            }

            // Once x stops growing, the skier has stopped (state 5); passing the ground's duration
            // clamps the skier to its end (state 4).
            if (x <= this.skierX) {
                this.state = 5;
            } else {
                this.skierX = x;
                this.skierY = groundY;
                if (this.skierX > this.ground.duration) {
                    int[] endType = new int[1];
                    this.skierX = this.ground.duration;
                    this.skierY = this.ground.interpolateByDistance(this.skierX, endType);
                    this.state = 4;
                    if (this.collected > 0) {
                        if (this.getLandingScore() > 0.7F) {
                            this.skier.setPose(SkierAnimation.winFrame);
                        } else {
                            this.skier.setPose(SkierAnimation.machanie0Frame);
                        }
                    }
                }
            }
        } else if (this.state == 4) {
            // State 4 keeps the skier fixed at the end of the ground and only picks the final
            // pose.
            int[] segmentType = new int[1];
            this.skierX = this.ground.duration;
            this.skierY = this.ground.interpolateByDistance(this.skierX, segmentType);
            if (this.collected > 0) {
                if (this.getLandingScore() > 0.7F) {
                    this.skier.setPose(SkierAnimation.winFrame);
                } else {
                    this.skier.setPose(SkierAnimation.machanie0Frame);
                }
            } else {
                this.skier.setPose(SkierAnimation.upadek0Frame);
            }
        } else if (this.state == 5) {
            // State 5 keeps skierX and only re-reads the ground height and pose.
            int[] segmentType = new int[1];
            this.skierY = this.ground.interpolateByDistance(this.skierX, segmentType);
            if (this.collected > 0) {
                if (segmentType[0] == 1) {
                    this.skier.setPose(SkierAnimation.machanie45Frame);
                } else if (segmentType[0] == 2) {
                    this.skier.setPose(SkierAnimation.machanie33Frame);
                } else if (segmentType[0] == 3) {
                    this.skier.setPose(SkierAnimation.machanie18Frame);
                } else if (segmentType[0] == 4) {
                    if (this.getLandingScore() > 0.7F) {
                        this.skier.setPose(SkierAnimation.winFrame);
                    } else {
                        this.skier.setPose(SkierAnimation.machanie0Frame);
                    }
                }
            } else if (segmentType[0] == 1) {
                this.skier.setPose(SkierAnimation.upadek45Frame);
            } else if (segmentType[0] == 2) {
                this.skier.setPose(SkierAnimation.upadek33Frame);
            } else if (segmentType[0] == 3) {
                this.skier.setPose(SkierAnimation.upadek18Frame);
            } else if (segmentType[0] == 4) {
                this.skier.setPose(SkierAnimation.upadek0Frame);
            }
        }

        return 1;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Advances the current state by the given milliseconds and returns its result; on the inrun
     * and in flight 2 means the state has just ended (the skier took off, or landed).
     */
    public final int advance(int elapsed) {
        // States 3, 4 and 5 share advanceLanding; state -1 and unknown states return 0.
        switch (this.state) {
            case 0:
                return this.advanceOnGround(elapsed);
            case 1:
                return this.advanceTakeoff(elapsed);
            case 2:
                return this.advanceAirborne(elapsed);
            case 3:
            case 4:
            case 5:
                return this.advanceLanding(elapsed);
            default:
                return 0;
        }
    }


    public final void render() {
        if (this.state < 0) {
            return;
        }

        // The vertical target is flightViewOffsetY during flight and groundViewOffsetY otherwise.
        float targetOffsetY = this.groundViewOffsetY;
        if (this.state == 2) {
            targetOffsetY = this.flightViewOffsetY;
        }

        // the camera's vertical offset moves towards its target at 100 units per second
        if (this.viewOffsetY > targetOffsetY) {
            // Example: a deltaTime of 50 ms moves the offset by 5, clamped so it never passes the
            // target.
            float step = 100.0F * this.deltaTime / 1000.0F;
            this.viewOffsetY -= step;
            if (this.viewOffsetY < targetOffsetY) {
                this.viewOffsetY = targetOffsetY;
            }
        } else if (this.viewOffsetY < targetOffsetY) {
            float step = 100.0F * this.deltaTime / 1000.0F;
            this.viewOffsetY += step;
            if (this.viewOffsetY > targetOffsetY) {
                this.viewOffsetY = targetOffsetY;
            }
        }

        // Keeps the skier skierScreenX units from the left edge and viewOffsetY below the top.
        this.viewTranslateX = this.skierX - this.skierScreenX;
        this.viewTranslateY = this.skierY - this.viewOffsetY;

        // Segments are drawn from the last down to index 1, then the skier, then segment 0 over
        // the skier; at least one segment must be loaded.
        for (int i = this.segmentCount - 1; i >= 1; --i) {
            this.terrainSegments[i].update((int) this.viewTranslateX, (int) this.viewTranslateY);
        }

        this.skier.draw((int) (this.skierX - this.viewTranslateX), (int) (this.skierY - this.viewTranslateY));
        this.terrainSegments[0].update((int) this.viewTranslateX, (int) this.viewTranslateY);
    }

    /**
     * Must stay within the three entries of takeoffBoosts.
     */
    public final void setDifficulty(int value) {
        this.hillEffectIndex = value;
    }

    public final void setScale(float value) {
        this.scale = value;
    }

    public final float getScale() {
        return this.scale;
    }

    /**
     * Example: a distance measure of 3000 gives 0.75, above the 0.7 win threshold.
     */
    public final float getLandingScore() {
        return this.score / 4000.0F;
    }

    public final int getLandingCount() {
        return this.collected;
    }
}
